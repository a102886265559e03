/*
 * Lets the user look up an account by a typed key id and act on each result. The confirm button
 * checks the input, shows the list and starts the view model's search. The layout gets the row
 * adapter through data binding. Tapping a row for an existing friend writes friend and
 * conversation records on an IO thread, then opens the chat screen and finishes the host activity.
 * Tapping any other row sends a friend request through the view model.
 */
package com.bratetra.chart.fm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBFragment;
import com.bratetra.appBase.bean.UserSearchBean;
import com.bratetra.app_base.R;
import com.bratetra.chart.BR;
import com.bratetra.chart.databinding.FragmentAddByKeyidBinding;
import com.bratetra.chart.databinding.ItemUserSearchBinding;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.vm.AddCloudFriendVm;
import com.bratetra.common.adapter.BaseMultiAdapter;
import com.bratetra.common.utils.ToastUtil;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 输入keyId Fragment
 * - 搜索用户
 * - 查看用户信息
 * - 添加用户为聊天窗口
 */
public class AddByKeyIdFragment extends BaseAiVBFragment<AddCloudFriendVm, FragmentAddByKeyidBinding> {

    /**
     * Single-layout adapter created in initDataBindingConfig; each row binds one UserSearchBean
     * and sets up its own click listeners.
     */
    private BaseMultiAdapter<UserSearchBean> adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initData(View view) {
        //初始化搜索按钮点击事件
        mBind.btnConfirm.setOnClickListener(v -> {
            // Trimming means input made only of spaces counts as empty and is rejected with a
            // toast before any search runs.
            String keyIdStr = mBind.etKeyid.getText().toString().trim();
            if (TextUtils.isEmpty(keyIdStr)) {
                ToastUtil.initToast(getString(R.string.please_input_keyid));
                return;
            }
            // The list is shown before the search starts; a successful friend request hides it
            // again and clears the field.
            mBind.recyclerView.setVisibility(View.VISIBLE);
            mViewModel.searchUserByKeyId(keyIdStr);
        });
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig config) {
        super.initDataBindingConfig(config);
        adapter = new BaseMultiAdapter<>(getMContext(), new BaseMultiAdapter.CreateAdapterListener<UserSearchBean, ViewDataBinding>() {

            @Override
            public void convert(ViewDataBinding binding, RecyclerView.ViewHolder holder, UserSearchBean item, int position) {
                // The cast holds because getLayoutResId returns item_user_search for every view
                // type.
                ItemUserSearchBinding b = (ItemUserSearchBinding) binding;
                b.setItem(item);
                
                // 按钮点击事件
                b.btnAdd.setOnClickListener(clickV -> {
                    // Rows for existing friends refuse a second request here; the row click sends
                    // them to the chat instead.
                    if (item.isFriend) {
                        ToastUtil.initToast(getString(R.string.already_friend));
                        return;
                    }
                    sendFriendApply(item.keyId);
                });

                //点击事件
                holder.itemView.setOnClickListener(clickV -> {
                    // For non-friends the row click replays the add button's click, so both paths
                    // run the same friend check and request.
                    if (item.isFriend) {
                        syncFriendAndConversationThenNavigate(item);
                    } else {
                        // 如果不是好友，点击按钮触发添加操作
                        b.btnAdd.performClick();
                    }
                });
            }

            @Override
            public int getViewType(int position) {
                // Every row uses view type 0, so one layout serves the whole list.
                return 0;
            }

            @Override
            public int getLayoutResId(int viewType) {
                return com.bratetra.chart.R.layout.item_user_search;
            }
        });
        
        // 将 adapter 添加到 DataBindingConfig，这样布局中的 app:adapter 才能正确绑定
        config.addBindingParam(BR.adapter, adapter);
    }
    
    private void syncFriendAndConversationThenNavigate(UserSearchBean user) {
        // Stops here with a toast when the bean or its key id is null, before anything is written
        // or routed.
        if (user == null || user.keyId == null) {
            ToastUtil.initToast(getString(R.string.用户信息异常));
            return;
        }
        
        // The database checks and writes sit inside fromAction, so subscribeOn moves them to the
        // IO scheduler while both subscribers observe on the main thread.
        Completable.fromAction(() -> {
            ChatDbManager dbManager = ChatDbManager.getInstance(getMContext());
            String keyIdStr = String.valueOf(user.keyId);
            // Falls back to the key id as the display name when the user name is empty, e.g. key
            // id 1024 with no name stores remark 1024.
            String remark = TextUtils.isEmpty(user.userName) ? keyIdStr : user.userName;
            
            // 检查是否已存在（同步检查）
            boolean existsByKeyIdSync = dbManager.isFriendExistsSync(keyIdStr);
            // 检查是否已存在（按id检查）
            boolean existsById = dbManager.isFriendExists(keyIdStr); // 这里传的是keyId
            
            // When the first check is false the friend and conversation are written together; when
            // only the second check is false, just a default conversation is created; when both
            // are true nothing is written.
            if (!existsByKeyIdSync) {
                dbManager.addFriendWithConversation(user.keyId, remark, user.avatarUrl);
            } else if (!existsById) {
                dbManager.createDefaultConversation(user.keyId, remark, user.avatarUrl);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> {
            // Both chat extras carry the same key id string.
            ARouter.getInstance()
                    .build("/chart/ChartDetailActivity")
                    .withString("contactName", String.valueOf(user.keyId))
                    .withString("userId", String.valueOf(user.keyId))
                    .navigation();
            // getActivity returns null once the fragment is detached, so finish is only called
            // while attached.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }, e -> {
            // The error handler repeats the success path, so a failed database step still opens
            // the chat and finishes the activity.
            ARouter.getInstance()
                    .build("/chart/ChartDetailActivity")
                    .withString("contactName", String.valueOf(user.keyId))
                    .withString("userId", String.valueOf(user.keyId))
                    .navigation();
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }
    
    private void sendFriendApply(Long targetKeyId) {
        // A null id is rejected with a toast before the view model is called.
        if (targetKeyId == null) {
            ToastUtil.initToast("\u7121\u6548\u7684KeyID");
            return;
        }
        mViewModel.addFriendByKeyId(String.valueOf(targetKeyId), new AddCloudFriendVm.ApplyFriendCallback() {
            @Override
            public void onSuccess() {
                // On success the field is cleared and the result list hidden, ready for the next
                // search.
                mBind.etKeyid.setText("");
                mBind.recyclerView.setVisibility(View.GONE);
                ToastUtil.initToast(getString(R.string.好友申请已发送));
            }

            @Override
            public void onFailed(String error) {
                // The view model's failure message is shown as it is.
                ToastUtil.initToast(error);
            }
        });
    }
}
