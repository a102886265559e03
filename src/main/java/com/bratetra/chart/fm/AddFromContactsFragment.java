/*
 * Shows the contacts list with an index bar and a search box, and lets the user add contacts as
 * friends or open a chat with existing ones. initData copies the view model's contacts list into
 * allContacts; each keystroke filters that copy and writes the result back to both the view model
 * list and the index bar. Adding a friend first checks memberID, then asks the view model whether
 * the user exists, and only then sends the request. Tapping an existing friend writes friend and
 * conversation records on an IO thread, then opens the chat and finishes the host activity.
 */
package com.bratetra.chart.fm;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBFragment;
import com.bratetra.appBase.bean.PersonBean;
import com.bratetra.chart.BR;
import com.bratetra.chart.R;
import com.bratetra.chart.databinding.FragmentAddFromContactsBinding;
import com.bratetra.chart.databinding.ItemContactAddFriendBinding;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.vm.AddCloudFriendVm;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.utils.ToastUtil;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 从通讯录添加好友 Fragment
 */
public class AddFromContactsFragment extends BaseAiVBFragment<AddCloudFriendVm, FragmentAddFromContactsBinding> {
    /**
     * Row adapter built in initDataBindingConfig and handed to the layout under BR.adapter.
     */
    private BaseAdapter<PersonBean, ItemContactAddFriendBinding> adapter;
    // 未过滤的通讯录，用于搜索
    private List<PersonBean> allContacts = new ArrayList<>();
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void initData(View view) {
        // The same layout manager instance is shared with the index bar below.
        LinearLayoutManager manager = new LinearLayoutManager(getMContext());
        mBind.recyclerView.setLayoutManager(manager);
        
        // 设置索引栏
        mBind.indexBar.setLayoutManager(manager)
            .setPressedShowTextView(mBind.tvSideBarHint)
            .setNeedRealIndex(true)
            .setSourceDatas(mViewModel.contactsList.get());
        
        // 保存初始通讯录数据用于搜索
        allContacts = new ArrayList<>(mViewModel.contactsList.get());
        
        // 设置搜索功能
        mBind.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every text change, including deleting down to an empty box,
                // which restores the full list.
                filterContacts(s.toString());
            }
            
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig config) {
        super.initDataBindingConfig(config);
        adapter = new BaseAdapter<PersonBean, ItemContactAddFriendBinding>(
            getMContext(),
            R.layout.item_contact_add_friend,
            (binding, holder, item, position) -> {
            binding.setItem(item);

                //通讯录中的好友就不显示添加按钮
            if (item.isFriend) {
                // Friends get no add button; visibility is set in both branches because a recycled
                // row keeps the previous row's state.
                binding.btnAdd.setVisibility(View.GONE);
            } else {
                binding.btnAdd.setVisibility(View.VISIBLE);
            }
            
            //是否显示标签
            if (position != 0 && item.getSuspensionTag().equals(mViewModel.contactsList.get().get(position - 1).getSuspensionTag())) {
                // Hidden when this row's tag equals the one before it in the view model list, so
                // each tag shows only at the first row of its run: tags A, A, B show headers on
                // rows 0 and 2.
                binding.tvTag.setVisibility(View.GONE);
            } else {
                binding.tvTag.setVisibility(View.VISIBLE);
                binding.tvTag.setText(item.getSuspensionTag());
            }
            
            // 设置头像
            binding.ivAvatar.setImageResource(com.bratetra.app_base.R.mipmap.ic_c_mrtx);
            
            // 按钮点击事件
            binding.btnAdd.setOnClickListener(v -> {
                addFriend(item);
            });
            
            // 整个item也可以点击
            holder.itemView.setOnClickListener(v -> {
                // Rows for friends open the chat; all other rows go through the same add flow as
                // the button.
                if (item.isFriend) {
                    // 已经是好友，点击后跳转到聊天页面
                    syncFriendAndConversationThenNavigate(item);
                } else {
                    addFriend(item);
                }
            });
            
            return null;
        });
        // Registers the adapter under BR.adapter so the layout's binding can attach it to the
        // list.
        config.addBindingParam(BR.adapter, adapter);
    }

    /**
     * 添加好友
     */
    private void addFriend(PersonBean item) {
        // 检查是否已经是好友
        if (item.isFriend) {
            // 如果已经是好友，直接返回
            return;
        }
        
        // 检查 memberID 是否有效
        if (item.memberID == null || item.memberID.trim().isEmpty()) {
            // Null or blank ids stop here with the format toast and never reach isValidKeyId.
            ToastUtil.initToast(getString(com.bratetra.app_base.R.string.好友ID格式不正确));
            return;
        }
        
        // 检查 memberID 格式是否正确
        if (!AddCloudFriendVm.isValidKeyId(item.memberID)) {
            ToastUtil.initToast(getString(com.bratetra.app_base.R.string.好友ID格式不正确));
            return;
        }
        
        try {
            // parseLong throws NumberFormatException for text that is not a long, such as a value
            // past the long range; the catch below reports it with the same format toast.
            Long keyId = Long.parseLong(item.memberID);
            // 第一步：检查用户是否存在
            mViewModel.checkUserExist(String.valueOf(keyId), new AddCloudFriendVm.CheckUserExistCallback() {
                // The request is sent only from onExists, so a missing user or a failed lookup
                // never sends one.
                @Override
                public void onExists() {
                    // 第二步：用户存在，发送好友申请
                    doAddFriend(String.valueOf(keyId));
                }

                @Override
                public void onNotExists() {
                    ToastUtil.initToast(getString(com.bratetra.app_base.R.string.该用户未注册云交互));
                }

                @Override
                public void onFailed(String error) {
                    ToastUtil.initToast(error);
                }
            });
        } catch (NumberFormatException e) {
            ToastUtil.initToast(getString(com.bratetra.app_base.R.string.好友ID格式不正确));
        }
    }
    
    /**
     * 执行添加好友操作（发送好友申请）
     */
    private void doAddFriend(String friend_keyid) {
        // Either outcome only shows a toast; the list and search box are left as they are.
        mViewModel.addFriendByKeyId(friend_keyid, new AddCloudFriendVm.ApplyFriendCallback() {
            @Override
            public void onSuccess() {
                // 申请已发送，显示成功提示
                ToastUtil.initToast(getString(com.bratetra.app_base.R.string.好友申请已发送));
            }

            @Override
            public void onFailed(String error) {
                ToastUtil.initToast(error);
            }
        });
    }
    
    /**
     * 同步好友到数据库和创建会话，然后跳转到聊天页面
     */
    private void syncFriendAndConversationThenNavigate(PersonBean person) {
        // A non-empty memberID is required because it becomes the friend key and both chat extras.
        if (person == null || TextUtils.isEmpty(person.memberID)) {
            ToastUtil.initToast(getString(com.bratetra.app_base.R.string.用户信息异常));
            return;
        }
        
        // Database work runs on the IO scheduler; both subscribers run on the main thread.
        Completable.fromAction(() -> {
            ChatDbManager dbManager = ChatDbManager.getInstance(getMContext());
            String keyIdStr = person.memberID;
            // An empty memberName falls back to memberID as the remark.
            String remark = TextUtils.isEmpty(person.memberName) ? keyIdStr : person.memberName;
            
            // 检查是否已存在（同步检查）
            boolean existsByKeyIdSync = dbManager.isFriendExistsSync(keyIdStr);
            // 检查是否已存在（按id检查）
            boolean existsById = dbManager.isFriendExists(keyIdStr); // 这里传的是keyId
            
            // Same decision as on the key id page: first check false writes friend plus
            // conversation, only the second false creates a conversation, both true writes
            // nothing; the avatar is passed as null.
            if (!existsByKeyIdSync) {
                // 如果不存在，添加好友并创建会话
                long keyId = Long.parseLong(keyIdStr);
                // If parseLong throws here, the error reaches the error subscriber, which still
                // navigates.
                dbManager.addFriendWithConversation(keyId, remark, null);
            } else if (!existsById) {
                // 如果存在但没有会话，创建会话
                long keyId = Long.parseLong(keyIdStr);
                dbManager.createDefaultConversation(keyId, remark, null);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> {
            // 跳转到聊天页面
            ARouter.getInstance()
                    .build("/chart/ChartDetailActivity")
                    .withString("contactName", person.memberID)
                    .withString("userId", person.memberID)
                    .navigation();
            // 关闭当前 Activity
            if (getActivity() != null) {
                getActivity().finish();
            }
        }, e -> {
            // 即使出错也跳转到聊天页面
            ARouter.getInstance()
                    .build("/chart/ChartDetailActivity")
                    .withString("contactName", person.memberID)
                    .withString("userId", person.memberID)
                    .navigation();
            // An error in the database step does not stop navigation; the chat opens with the same
            // extras as on success.
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }
    
    /**
     * 过滤通讯录联系人
     */
    private void filterContacts(String keyword) {
        // An empty keyword restores the copy taken in initData instead of filtering.
        if (keyword.isEmpty()) {
            // 搜索框为空，显示所有联系人
            mViewModel.contactsList.set(allContacts);
            mBind.indexBar.setSourceDatas(allContacts);
        } else {
            // 根据关键字过滤联系人
            List<PersonBean> filteredList = new ArrayList<>();
            // Filtering always starts from the full copy, so typing and then deleting characters
            // never loses contacts; e.g. keyword 13 keeps a contact whose memberID is 1380 even
            // when its name does not match.
            for (PersonBean contact : allContacts) {
                // The name match ignores case but the id match does not. A null memberName or
                // memberID simply does not match.
                if ((contact.memberName != null && contact.memberName.toLowerCase().contains(keyword.toLowerCase())) ||
                    (contact.memberID != null && contact.memberID.contains(keyword))) {
                    filteredList.add(contact);
                }
            }
            // Both the view model list and the index bar get the filtered list, so tag headers and
            // the index follow the visible rows.
            mViewModel.contactsList.set(filteredList);
            mBind.indexBar.setSourceDatas(filteredList);
        }
    }
}
