/*
 * Lists the contents of the ".folderName1" folder and lets the user pick one file from it.
 * initData scans the folder on a background thread and posts the result to the view model's
 * fileList LiveData. The observer set up in initDataBindingConfig submits that list to the
 * adapter. Tapping a row of type "FILE" opens the folder screen with pageType "2". Any other row
 * sends its stored path straight to handleSelectedFiles as a one-element list and finishes the
 * host activity, with no system picker or Uri conversion involved.
 */
package com.bratetra.chart.fm;

import android.view.View;

import androidx.annotation.NonNull;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBFragment;
import com.bratetra.appBase.bean.FileBean;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.Navi;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.ItemFileBinding;
import com.bratetra.chart.BR;
import com.bratetra.chart.databinding.FragmentFileSelectBinding;
import com.bratetra.chart.vm.FileSelectSendVm;
import com.bratetra.common.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 加密文件夹选择页面
 *
 * 这个页面展示 .folderName1 目录中的文件或文件夹。
 * 它的数据来源是 FileMoveUtil.listFilesInFolder(getMContext(), ".folderName1", 0)。
 *
 * 用户在这里选择文件后，统一交给 FileSelectSendVm.handleSelectedFiles 处理。
 */
public class FileSelectSecurityFragment extends BaseAiVBFragment<FileSelectSendVm, FragmentFileSelectBinding> {

    /**
     * 加密文件列表适配器。
     *
     * 这个 adapter 会把列表中的每一条数据绑定到 item_file 布局。
     */
    private BaseAdapter<FileBean, ItemFileBinding> adapter;

    /**
     * 当前页面列表缓存。
     *
     * initData 异步加载完成后，会把最新的 .folderName1 目录内容缓存到这里。
     */
    private List<FileBean> fileList = new ArrayList<>();

    @Override
    public void initData(@NonNull View view) {
        // 页面初始化时扫描加密文件目录。扫描逻辑放子线程，避免阻塞主线程。
        loadSecurityFiles();
    }

    @Override
    public void initDataBindingConfig(@NonNull DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);

        // 构造列表适配器。每个 item 都绑定 FileBean 中的名称、时间、大小和类型。
        adapter = new BaseAdapter<>(getMContext(), R.layout.item_file, (binding, holder, file, position) -> {
            // There are no built-in entry rows on this page, so every row shows the name, time,
            // type and size. For type "MOOPG" the message reads as the time, then "   /   MOOPG
            // File".
            binding.textView.setText(file.name);
            binding.tvMessage.setText(file.time + "   /   " + file.type + " File");
            binding.fileSize.setText(file.size);
            binding.fileSize.setVisibility(View.VISIBLE);

            // 隐藏多选标记，因为当前页面是单文件选择模式。
            binding.ivCheck.setVisibility(View.GONE);

            // 设置文件类型图标。
            setFileIcon(binding, file.type);

            // 点击文件夹时进入 FileFolderSelectActivity 查看内部内容，pageType 传 "2"。
            holder.itemView.setOnClickListener(v -> {
                // Rows of type "FILE" are folders and are browsed rather than selected. pageType
                // "2" distinguishes this page from the local page's "0" and "1".
                if ("FILE".equals(file.type)) {
                    Navi.path("/chart/FileFolderSelectActivity")
                            .withString("fileName", file.name)
                            .withString("filePath", file.path)
                            .withString("pageType", "2")
                            .navigation();
                } else {
                    // 点击文件后直接交给 ViewModel 处理。
                    List<String> selectedPaths = new ArrayList<>();
                    // The FileBean path is passed as stored, without any Uri resolution.
                    selectedPaths.add(file.path);
                    mViewModel.handleSelectedFiles(selectedPaths);

                    // 选择完成后关闭本页。
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
            return null;
        });

        // 注入 adapter，XML 中通过 adapter 名称绑定。
        dataBindingConfig.addBindingParam(BR.adapter, adapter);

        // 观察 ViewModel 中的列表变化。只要列表有新内容，就更新 RecyclerView。
        mViewModel.fileList.observe(getViewLifecycleOwner(), list -> {
            if (list != null) {
                fileList = list;
                adapter.submitList(list);
            }
        });
    }

    /**
     * 扫描 .folderName1 目录。
     *
     * 扫描在后台线程中进行，完成后切回主线程设置 LiveData 的值。
     */
    private void loadSecurityFiles() {
        new Thread(() -> {
            // The scan runs off the main thread; its result replaces the cached list and is then
            // posted to the view model.
            fileList = FileMoveUtil.listFilesInFolder(getMContext(), ".folderName1", 0);
            // Skips the post if the fragment was detached during the scan; setValue must run on
            // the main thread.
            if (isAdded()) {
                getActivity().runOnUiThread(() -> mViewModel.fileList.setValue(fileList));
            }
        }).start();
    }

    /**
     * 根据文件类型设置列表图标。
     *
     * FILE 和 MOOPG 使用专用图标，其它类型使用默认图标。
     */
    private void setFileIcon(ItemFileBinding binding, String type) {
        // This page only distinguishes folders and "MOOPG" files, so types such as "PDF" that get
        // their own icon on the local page show the default icon here.
        switch (type) {
            case "FILE":
                binding.ivFile.setImageResource(R.mipmap.icon_file);
                break;
            case "MOOPG":
                binding.ivFile.setImageResource(R.mipmap.icon_file_moopg);
                break;
            default:
                binding.ivFile.setImageResource(R.mipmap.icon_no_file);
                break;
        }
    }
}
