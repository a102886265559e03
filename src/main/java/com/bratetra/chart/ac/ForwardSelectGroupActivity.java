/*
 * Lets the user pick a group as the target for forwarding one or more chat messages; it is reached
 * by route path from the friend picker. After the base onCreate, parseForwardMessage fills
 * forwardMessages from the intent's JSON extras. A row tap makes that group the sole selection in
 * the view model and submits the whole list. The view model's actionMessage and actionSuccess
 * LiveData then show toasts and close the page.
 */
package com.bratetra.chart.ac;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.chart.BR;
import com.bratetra.chart.databinding.ActivityForwardSelectGroupBinding;
import com.bratetra.chart.databinding.ItemForwardGroupBinding;
import com.bratetra.chart.db.entity.GroupEntity;
import com.bratetra.chart.vm.ForwardSelectGroupVm;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 选择群聊页面
 */
@Route(path = "/chart/ForwardSelectGroupActivity")
public class ForwardSelectGroupActivity extends
        BaseAiVBActivity<ForwardSelectGroupVm, ActivityForwardSelectGroupBinding> {

    /**
     * Must match the keys ForwardSelectFriendActivity writes, since it navigates here with the
     * list key.
     */
    private static final String EXTRA_FORWARD_MESSAGE = "forwardMessage";
    private static final String EXTRA_FORWARD_MESSAGE_LIST = "forwardMessageList";
    
    // 列表绑定用变量，对应 XML 中的 adapter
    private BaseAdapter<GroupEntity, ItemForwardGroupBinding> adapter;
    
    /**
     * Filled once in onCreate and read by every row click; it stays empty if neither extra holds
     * usable JSON.
     */
    private List<MessageBean> forwardMessages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseForwardMessage();
    }

    /**
     * 解析转发消息参数（支持单条和多条）
     */
    private void parseForwardMessage() {
        // 优先解析多条消息
        String messageListJson = getIntent().getStringExtra(EXTRA_FORWARD_MESSAGE_LIST);
        // The list extra wins whenever it is non-empty; the single-message extra is only a
        // fallback. If the list JSON parses to null, forwardMessages stays empty.
        if (messageListJson != null && !messageListJson.isEmpty()) {
            // The TypeToken subclass keeps List<MessageBean> at runtime so Gson creates
            // MessageBean objects for each element.
            java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<MessageBean>>() {}.getType();
            List<MessageBean> messages = new com.google.gson.Gson().fromJson(messageListJson, type);
            if (messages != null) {
                forwardMessages.clear();
                forwardMessages.addAll(messages);
            }
        } else {
            // 兼容单条消息
            String messageJson = getIntent().getStringExtra(EXTRA_FORWARD_MESSAGE);
            if (messageJson != null && !messageJson.isEmpty()) {
                MessageBean message = new com.google.gson.Gson().fromJson(messageJson, MessageBean.class);
                if (message != null) {
                    // Replaces any earlier contents with exactly one message.
                    forwardMessages.clear();
                    forwardMessages.add(message);
                }
            }
        }
    }

    @Override
    protected void initData() {
        // The title bar's back button only finishes this page; returning null satisfies Kotlin's
        // Unit return type.
        getDefaultConfig()
                .showTitleBar(true)
                .setTitle(getString(com.bratetra.app_base.R.string.选择群组))
                .setOnTitleLeftClick(new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        finish();
                        return null;
                    }
                });
        
        // 设置提示信息观察者
        mViewModel.actionMessage.observe(this, msg -> {
            if (msg != null && !msg.isEmpty()) {
                ToastUtil.initToast(msg);
            }
        });
        
        // 设置成功回调
        mViewModel.actionSuccess.observe(this, success -> {
            // Unboxing a null Boolean would throw, hence the null check; false or null leaves the
            // page open.
            if (success != null && success) {
                finish();
            }
        });
    }
    
    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
        
        // 设置RecyclerView布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBind.recyclerView.setLayoutManager(layoutManager);
        
        // 初始化adapter，并把 adapter 通过 DataBindingConfig 注册给 XML
        adapter = new BaseAdapter<GroupEntity, ItemForwardGroupBinding>(this, com.bratetra.chart.R.layout.item_forward_group,
                (binding, holder, entity, pos) -> {
                    // 优先显示群聊名称，如果为空则显示群ID
                    String displayName = entity.name != null && !entity.name.isEmpty() ? entity.name : entity.groupId;
                    // Shows the group name, or the groupId when the name is null or empty. For
                    // example, name "" with groupId "g1" shows "g1".
                    binding.tvName.setText(displayName);
                    // The localized label and memberCount are joined by plain concatenation with
                    // no separator, so a count of 5 renders as the label followed directly by "5".
                    binding.tvMemberCount.setText(getString(com.bratetra.app_base.R.string.成员) + entity.memberCount);
                    
                    // 设置点击事件
                    holder.itemView.setOnClickListener(v -> {
                        // An empty forwardMessages list only shows a toast, and nothing is
                        // submitted.
                        if (forwardMessages != null && !forwardMessages.isEmpty()) {
                            // 立即转发（批量发送）
                            mViewModel.clearSelection();
                            // Clearing first guarantees toggleSelect adds this group rather than
                            // removing it, leaving one selected target before submitForward runs
                            // with all messages.
                            mViewModel.toggleSelect(entity.groupId);
                            adapter.notifyDataSetChanged();
                            mViewModel.submitForward(forwardMessages);
                        } else {
                            ToastUtil.initToast(getString(com.bratetra.app_base.R.string.转发消息为空));
                        }
                    });
                    // Null is returned as Kotlin Unit for the row binder.
                    return null;
                });
        
        // 将adapter和vm通过DataBindingConfig绑定，供XML中使用
        dataBindingConfig
                .addBindingParam(BR.adapter, adapter)
                .addBindingParam(BR.vm, mViewModel);
    }
}
