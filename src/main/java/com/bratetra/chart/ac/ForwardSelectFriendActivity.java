/*
 * Lets the user pick one friend as the target for forwarding one or more chat messages, or move on
 * to picking a group instead. After the base onCreate, parseForwardMessage fills forwardMessages
 * from the launching intent's JSON extras. That list is shared by the row click handler and the
 * group entry click handler. A row tap makes that friend the only selection in the view model and
 * submits the whole list. The view model's actionMessage and actionSuccess LiveData then drive
 * toasts and close the page.
 */
package com.bratetra.chart.ac;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.appBase.util.Navi;
import com.bratetra.chart.BR;
import com.bratetra.chart.databinding.ActivityForwardSelectFriendBinding;
import com.bratetra.chart.databinding.ItemForwardFriendBinding;
import com.bratetra.chart.db.entity.FriendEntity;
import com.bratetra.chart.vm.ForwardSelectFriendVm;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 选择好友页面
 */
public class ForwardSelectFriendActivity extends
        BaseAiVBActivity<ForwardSelectFriendVm, ActivityForwardSelectFriendBinding> {

    /**
     * Extra keys shared with ForwardSelectGroupActivity, which reads the same two strings, so both
     * pages must keep them identical; the list key is checked first.
     */
    private static final String EXTRA_FORWARD_MESSAGE = "forwardMessage";
    private static final String EXTRA_FORWARD_MESSAGE_LIST = "forwardMessageList";

    /**
     * 要转发的消息列表（支持多条）
     */
    private List<MessageBean> forwardMessages = new ArrayList<>();

    /**
     * Built in initDataBindingConfig and also used inside each row's click handler to redraw the
     * list after the selection changes.
     */
    private BaseAdapter<FriendEntity, ItemForwardFriendBinding> adapter;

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
        // When the list extra is present and non-empty, the single-message extra is never read,
        // even if the list parses to null and forwardMessages stays empty.
        if (messageListJson != null && !messageListJson.isEmpty()) {
            // The anonymous TypeToken subclass keeps the generic type List<MessageBean>, so Gson
            // builds MessageBean elements rather than generic maps.
            java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<MessageBean>>() {
            }.getType();
            List<MessageBean> messages = new com.google.gson.Gson().fromJson(messageListJson, type);
            if (messages != null) {
                // Clearing before adding makes the parsed extras replace the list instead of
                // appending to it.
                forwardMessages.clear();
                forwardMessages.addAll(messages);
            }
        } else {
            // 兼容单条消息
            String messageJson = getIntent().getStringExtra(EXTRA_FORWARD_MESSAGE);
            if (messageJson != null && !messageJson.isEmpty()) {
                MessageBean message = new com.google.gson.Gson().fromJson(messageJson, MessageBean.class);
                if (message != null) {
                    forwardMessages.clear();
                    forwardMessages.add(message);
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Kotlin's Function1 returning Unit lets this Java callback return null; the title's left
        // button only closes the page.
        getDefaultConfig()
                .showTitleBar(true)
                .setTitle(getString(com.bratetra.app_base.R.string.转发))
                .setOnTitleLeftClick(new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        finish();
                        return null;
                    }
                });

        // 设置提示信息观察者
        mViewModel.actionMessage.observe(this, msg -> {
            // Null or empty messages show no toast.
            if (msg != null && !msg.isEmpty()) {
                ToastUtil.initToast(msg);
            }
        });

        // 设置成功回调
        mViewModel.actionSuccess.observe(this, success -> {
            // The null check is needed before unboxing the Boolean; only an explicit true closes
            // the page.
            if (success != null && success) {
                finish();
            }
        });

        // 设置选择群聊点击事件
        mBind.selectGroupLin.setOnClickListener(v -> {
            // The list is always re-encoded under the list key, so the group page takes its
            // multi-message branch. For example, a single message that arrived under
            // "forwardMessage" is passed on as a one-element JSON array under
            // "forwardMessageList".
            if (forwardMessages != null && !forwardMessages.isEmpty()) {
                // 传递所有待转发的消息列表（用于批量转发）
                String messageListJson = new com.google.gson.Gson().toJson(forwardMessages);
                Navi.path("/chart/ForwardSelectGroupActivity")
                        .withString(EXTRA_FORWARD_MESSAGE_LIST, messageListJson)
                        .navigation();
            } else {
                ToastUtil.initToast("轉發消息爲空");
            }
        });
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
        
        // 设置RecyclerView布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBind.recyclerView.setLayoutManager(layoutManager);
        
        // 初始化Adapter
        adapter = new BaseAdapter<FriendEntity, ItemForwardFriendBinding>(this, com.bratetra.chart.R.layout.item_forward_friend,
                (binding, holder, entity, pos) -> {
                    // 优先显示备注，其次显示昵称，都为空时显示keyId
                    String remark = entity.remark;
                    // Display name falls back from remark to nickname to keyId. For example,
                    // remark "" and nickname "Ann" shows "Ann", and remark null with nickname ""
                    // shows the keyId.
                    String displayName = (remark != null && !remark.isEmpty()) ? remark : entity.nickname;
                    String showName;
                    if (displayName != null && !displayName.isEmpty()) {
                        showName = displayName;
                    } else {
                        showName = entity.keyId;
                    }
                    binding.tvName.setText(showName);
                    binding.tvKeyId.setText("KeyID: " + entity.keyId);

                    // 设置点击事件
                    holder.itemView.setOnClickListener(v -> {
                        // The selection is cleared before toggling, so the tapped friend ends up
                        // the only one selected; otherwise an earlier tap's friend would stay
                        // selected too. submitForward receives only the messages, so the target is
                        // set solely through these calls, which must come first.
                        if (forwardMessages != null && !forwardMessages.isEmpty()) {
                            // 立即转发（批量发送）
                            mViewModel.clearSelection();
                            mViewModel.toggleSelect(entity.keyId);
                            adapter.notifyDataSetChanged();
                            mViewModel.submitForward(forwardMessages);
                        } else {
                            ToastUtil.initToast(getString(com.bratetra.app_base.R.string.转发消息为空));
                        }
                    });
                    // Kotlin Unit-returning lambda; null stands for Unit from Java.
                    return null;
                });

        // 将 adapter 和 vm 通过 DataBindingConfig 绑定，供 XML 中使用
        dataBindingConfig
                .addBindingParam(BR.adapter, adapter)
                .addBindingParam(BR.vm, mViewModel);
    }
}
