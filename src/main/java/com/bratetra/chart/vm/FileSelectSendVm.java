package com.bratetra.chart.vm;

import androidx.lifecycle.MutableLiveData;

import com.bratetra.appBase.base.BaseAiVm;
import com.bratetra.appBase.bean.FileBean;
import com.bratetra.common.utils.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 檔案選擇和發送ViewModel
 * 轉發選中的文件列表
 */
public class FileSelectSendVm extends BaseAiVm {

    // 已選中的文件列表
    public MutableLiveData<List<FileBean>> selectedFiles = new MutableLiveData<>(new ArrayList<>());

    // 當前文件列表
    public MutableLiveData<List<FileBean>> fileList = new MutableLiveData<>(new ArrayList<>());

    /**
     * 處理選中的文件結果
     *
     * @param selectedFilePaths 用户選擇的文件路徑列表
     */
    public void handleSelectedFiles(List<String> selectedFilePaths) {
        // 通過LiveDataBus發送已選中的文件路徑
        LiveDataBus.get().with("selected_files_for_send", List.class).postValue(selectedFilePaths);
    }

}
