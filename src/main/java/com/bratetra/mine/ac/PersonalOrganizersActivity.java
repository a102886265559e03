/*
 * Lists the saved notepad records and opens the detail screen for a tapped record, passing its
 * fields as extras. The list reloads from the view model in onResume, and again on each
 * _RefreshEvent from EventBus, which the detail screen posts after a delete. The title bar's right
 * action opens the add screen, and initData asks FileMoveUtil to set up the private
 * "personal_organizers" folder.
 */
package com.bratetra.mine.ac;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.bean.PersonalOrganizersBean;
import com.bratetra.appBase.event._RefreshEvent;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.Navi;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.ItemPersonalOrganizersBinding;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.mine.BR;
import com.bratetra.mine.databinding.ActivityPersonalOrganizersBinding;
import com.bratetra.mine.vm.MineVm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人记事本列表显示
 */
@Route(path = "/mine/PersonalOrganizersActivity")
public class PersonalOrganizersActivity extends BaseAiVBActivity<MineVm, ActivityPersonalOrganizersBinding> {
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate pairs with unregistering in onDestroy, so the subscriber doesn't
        // outlive the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //删除记录后会走此回调刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(_RefreshEvent event) {
        // Runs on the main thread, so the adapter can be notified right after the view model
        // reloads.
        mViewModel.initPersonalOrganizersList();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        getDefaultConfig().setTitle(R.string.personal_organizers)
                .setTitleRightText(R.string.adding_record)
                .setTitleRightTextColor(R.color.color_F6D59F)
                .setOnTitleRightClick(unused -> {
                    Navi.path("/mine/AddingRecordActivity").navigation();
                    return null;
                })
                .setOnTitleLeftClick(unused -> {
                    finish();
                    return null;
                });
        // Same folder name that the add and detail screens copy images into.
        FileMoveUtil.createAppPrivateFolder(2, getMActivity(), "personal_organizers");

    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
        // Each row fills its title, message and creation-time text from one
        // PersonalOrganizersBean.
        adapter = new BaseAdapter<PersonalOrganizersBean, ItemPersonalOrganizersBinding>(this, R.layout.item_personal_organizers, (itemBinding, baseViewHolder, personalOrganizersBean, integer, adapter) -> {
            itemBinding.tvCreateTime.setText(personalOrganizersBean.createTime);
            itemBinding.tvMessage.setText(personalOrganizersBean.message);
            itemBinding.tvTitle.setText(personalOrganizersBean.title);


            baseViewHolder.itemView.setOnClickListener(v -> {
                // These extra keys must match the ones PersonalNotepadDetailsActivity reads:
                // title, message, createTime, imagePath and id.
                Navi.path("/mine/PersonalNotepadDetailsActivity")
                        .withString("title", personalOrganizersBean.title)
                        .withString("message", personalOrganizersBean.message)
                        .withString("createTime", personalOrganizersBean.createTime)
                        .withStringArrayList("imagePath", personalOrganizersBean.imagePath)
                        .withInt("id", personalOrganizersBean.id)
                        .navigation();

            });

            return null;
        });

        dataBindingConfig.addBindingParam(BR.adapter, adapter);
    }

    /**
     * 每次返回界面都刷新列表数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the add or edit screen lands here, so their changes show up without
        // needing an event.
        mViewModel.initPersonalOrganizersList();

    }
}
