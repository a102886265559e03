/*
 * Loads every locally stored group through ChatDbManager on the io scheduler and publishes the
 * list to groupList on the main thread.
 */
package com.bratetra.chart.vm;

import androidx.lifecycle.MutableLiveData;

import com.bratetra.appBase.base.BaseAiVm;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.db.entity.GroupEntity;
import com.bratetra.common.utils.ActicityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupListVm extends BaseAiVm {
    
    public MutableLiveData<List<GroupEntity>> groupList = new MutableLiveData<>(new ArrayList<>());
    private final ChatDbManager dbManager;
    
    public GroupListVm() {
        // The manager is taken from the activity current when the ViewModel is built, and that
        // instance is reused for every load.
        this.dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
    }
    
    /**
     * 载入群组列表
     */
    public void loadGroups() {
        // A failed load replaces the list with an empty one instead of keeping the previous value.
        dbManager.getAllGroups()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groups -> {
                    groupList.setValue(groups);
                }, throwable -> {
                    // 出错时显示空列表
                    groupList.setValue(new ArrayList<>());
                });
    }
}
