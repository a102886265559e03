/*
 * Builds the full, index-sorted member list for one group from local database rows. Each row
 * becomes a GroupMemberBean named by its nickname, or by its member id when the nickname is null
 * or empty. IndexBarDataHelper then sorts the beans and fills their index tags, and the list is
 * posted to memberList on the main thread.
 */
package com.bratetra.chart.vm;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.bratetra.appBase.base.BaseAiVm;
import com.bratetra.appBase.bean.GroupMemberBean;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.db.entity.GroupMemberEntity;
import com.bratetra.common.utils.ActicityUtils;
import com.bratetra.common.widget.indexRecycleview.IndexBarDataHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 群組成員列表ViewModel
 */
public class GroupMemberListVm extends BaseAiVm {
    
    public MutableLiveData<List<GroupMemberBean>> memberList = new MutableLiveData<>(new ArrayList<>());
    
    /**
     * 載入群組成員列表
     * @param groupId 群ID
     */
    public void loadGroupMembers(String groupId) {
        ChatDbManager dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        // Each emission of the query rebuilds and republishes the whole list. Errors are only
        // logged, so memberList keeps its last value.
        dbManager.getGroupMembers(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(members -> {
                    List<GroupMemberBean> beans = new ArrayList<>();
                    for (GroupMemberEntity member : members) {
                        // 使用nickname如果存在，否則使用memberId
                        String displayName = (member.nickname != null && !member.nickname.isEmpty()) 
                                ? member.nickname 
                                : member.memberId;
                        GroupMemberBean bean = new GroupMemberBean(
                                member.memberId,
                                displayName,
                                ""
                        );
                        bean.avatar = member.avatar;
                        beans.add(bean);
                    }
                    // 排序並填充索引欄標籤
                    IndexBarDataHelper dataHelper = new IndexBarDataHelper();
                    // Both helper calls run on the beans before setValue, so observers get the
                    // list only after sorting and tagging.
                    dataHelper.sortSourceDatas(beans);
                    dataHelper.fillInexTag(beans);
                    
                    memberList.setValue(beans);
                }, throwable -> {
                    Log.e("GroupMemberListVm", "加載羣成員失敗: " + throwable.getMessage());
                });
    }
}
