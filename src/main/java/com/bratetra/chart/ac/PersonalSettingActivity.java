/*
 * Settings page for one contact. It shows name, KeyID, remark, pin state and avatar from
 * PersonalSettingVm, and offers remark editing, pin toggle, clearing messages, blocking, deleting
 * the friend and picking a local avatar. onCreate reads the intent extras itself, with isFriend
 * defaulting to true. It then loads full user info for a friend, or sets up a minimal non-friend
 * record. initData binds the clicks and LiveData observers. A picked image is copied under the
 * app's external files dir in .avatar/<conversation id>, saved through the view model, and
 * broadcast on the "avatar_local_updated" bus key.
 */
package com.bratetra.chart.ac;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.app_base.R;
import com.bratetra.chart.databinding.ActivityPersonalSettingBinding;
import com.bratetra.chart.dialog.GroupDialogHelper;
import com.bratetra.chart.vm.PersonalSettingVm;
import com.bratetra.common.utils.LiveDataBus;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.skeleton.util.LLLLLLLLLog;
import com.youth.banner.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

@Route(path = "/chart/PersonalSettingActivity")
public class PersonalSettingActivity extends BaseAiVBActivity<PersonalSettingVm, ActivityPersonalSettingBinding> {

    private String userId;
    private String contactName;
    private boolean isFriend = true;
    private String fromConversationId;

    private ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mBind and mViewModel are used right after super.onCreate returns, so the base class must
        // have set them up by then.
        super.onCreate(savedInstanceState);
        // 接收参数
        userId = getIntent().getStringExtra("userId");
        contactName = getIntent().getStringExtra("contactName");
        isFriend = getIntent().getBooleanExtra("isFriend", true);
        fromConversationId = getIntent().getStringExtra("conversationId");
        // The friend flag is pushed into the view model before any load call, so the view model
        // knows which path it is in.
        mViewModel.isFriend.setValue(isFriend);
        updateUIByFriendStatus();

        // 初始化图片选择器
        initImagePickerLauncher();

        getDefaultConfig()
                .showTitleBar(true)
                .setTitle(!TextUtils.isEmpty(contactName) ? contactName : getString(R.string.setting));

        // 加载用户数据（如果有userId）
        if (!TextUtils.isEmpty(userId)) {
            if (isFriend) {
                mViewModel.loadUserInfo(userId);
            } else {
                mViewModel.initNonFriendUser(userId, contactName);
            }
        }
    }

    @Override
    public void initData() {
        // 根据好友状态显示/隐藏对应布局
        updateUIByFriendStatus();

        // 设置点击事件（备注对所有人可见）
        mBind.clRemark.setOnClickListener(v -> showEditRemarkDialog());

        // 置顶开关
        mBind.ivPinTopSwitch.setOnClickListener(v -> {
            mViewModel.togglePinTop();
            // The state is read back right after togglePinTop. Boolean.TRUE.equals treats a null
            // value as unpinned, both for the switch and for the choice of toast text.
            mBind.ivPinTopSwitch.setSelected(Boolean.TRUE.equals(mViewModel.isPinned.getValue()));
            ToastUtil.initToast(getString(Boolean.TRUE.equals(mViewModel.isPinned.getValue()) ? R.string.已置顶 : R.string.已取消置顶));
        });

        // 删除好友
        mBind.clDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteFriendDialog();
            }
        });

        // 清除聊天记录
        mBind.clClearMessages.setOnClickListener(v -> showClearMessagesDialog());

        // 拉黑联系人
        mBind.clBlock.setOnClickListener(v -> showBlockUserDialog());

        // 监听用户名称变化
        mViewModel.userName.observe(this, name -> mBind.tvUserName.setText(name));

        // 监听keyId变化
        mViewModel.keyId.observe(this, keyId -> mBind.tvKeyId.setText("KeyID: " + keyId));

        // 监听备注名称变化
        mViewModel.remarkName.observe(this, remark -> mBind.tvRemarkValue.setText(remark));

        // 监听置顶状态变化
        mViewModel.isPinned.observe(this, pinned -> {
            // This observer also updates the switch, so pin changes made by the view model alone
            // still show.
            mBind.ivPinTopSwitch.setSelected(Boolean.TRUE.equals(pinned));
        });

        // 监听头像URL变化
        mViewModel.avatarUrl.observe(this, url -> {
            // An empty URL resets to the default mipmap. Without that, a stale image could stay in
            // the view.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this)
                        .load(url)
                        .apply(new RequestOptions()
                                .format(DecodeFormat.PREFER_RGB_565)
                                .circleCrop()
                                .dontAnimate())
                        .placeholder(R.mipmap.ic_c_mrtx)
                        .error(R.mipmap.ic_c_mrtx)
                        .into(mBind.ivAvatar);
            } else {
                mBind.ivAvatar.setImageResource(R.mipmap.ic_c_mrtx);
            }
        });

        // 监听返回会话列表事件
        LiveDataBus.get().with("back_to_conversation_list", String.class)
                .observe(this, targetUserId -> {
                    // TextUtils.equals treats two nulls as equal, so a null userId matches an
                    // event that posts null.
                    if (TextUtils.equals(userId, targetUserId)) {
                        // 事件对应当前设置页面的用户时关闭页面
                        finish();
                    }
                });

        mBind.flSelectHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchImagePicker();
            }
        });
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
    }

    /**
     * 根据好友状态更新UI
     */
    private void updateUIByFriendStatus() {
        // Friends see every option. Non-friends lose pin, clear, block and delete. clRemark's
        // visibility is set only in the non-friend branch, so for friends it keeps the layout's
        // value.
        if (isFriend) {
            // 显示好友设置项
            mBind.flSelectHead.setVisibility(View.VISIBLE);
            mBind.clPinTop.setVisibility(View.VISIBLE);
            mBind.clClearMessages.setVisibility(View.VISIBLE);
            mBind.clBlock.setVisibility(View.VISIBLE);
            mBind.clDelete.setVisibility(View.VISIBLE);
        } else {
            // 显示备注，隐藏好友设置项
            mBind.flSelectHead.setVisibility(View.VISIBLE);
            mBind.clRemark.setVisibility(View.VISIBLE);
            mBind.clPinTop.setVisibility(View.GONE);
            mBind.clClearMessages.setVisibility(View.GONE);
            mBind.clBlock.setVisibility(View.GONE);
            mBind.clDelete.setVisibility(View.GONE);
        }
    }

    /**
     * 显示编辑备注对话框
     */
    private void showEditRemarkDialog() {
        GroupDialogHelper.showEditRemarkDialog(this, mViewModel.remarkName.getValue(), newRemark -> {
            mViewModel.updateRemarkName(newRemark);
            ToastUtil.initToast(getString(R.string.remark_updated));
        });
    }

    /**
     * 显示清除聊天记录对话框
     */
    private void showClearMessagesDialog() {
        GroupDialogHelper.showClearMessagesDialog(this, () -> {
            mViewModel.clearMessages();
            ToastUtil.initToast(getString(R.string.messages_cleared));
        });
    }

    /**
     * 显示拉黑联系人对话框
     */
    private void showBlockUserDialog() {
        GroupDialogHelper.showBlockUserDialog(this, () -> {
            mViewModel.blockUser();
            ToastUtil.initToast(getString(R.string.blocked));
            // The page closes right after the block request and toast.
            finish(); // 拉黑后返回上一页
        });
    }

    /**
     * 显示删除好友对话框
     */
    public void showDeleteFriendDialog() {

        GroupDialogHelper.showDeleteFriendDialog(this, () -> {
            // Unlike blocking, deletion does not close the page here.
            mViewModel.deleteFriend(userId);
            ToastUtil.initToast(getString(R.string.删除成功));
        });

    }

    /**
     * 初始化图片选择器
     */
    private void initImagePickerLauncher() {
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // PickVisualMedia delivers a null Uri when the user leaves the picker without
            // choosing.
            if (uri == null) {
                return;
            }
            String path = FileUtils.getFilePathFromUri(this, uri);
            // A Uri that cannot be turned into a file path shows a toast instead of being copied.
            if (!TextUtils.isEmpty(path)) {
                handleSelectedAvatar(path);
            } else {
                ToastUtil.initToast(getString(R.string.头像获取失败));
            }
        });
    }

    /**
     * 启动图片选择器
     */
    private void launchImagePicker() {
        // The launcher is registered in onCreate. This check only guards a click that arrives
        // before that.
        if (pickImageLauncher != null) {
            pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        }
    }

    /**
     * 将图片复制到隐藏的 .avatar 目录（以 conversationId 作为文件夹名）
     * 文件命名使用 UUID，避免覆盖
     */
    private String copyAvatarToHiddenDir(String sourcePath) {
        // Every failure returns "", and the caller checks for that with isEmpty.
        if (TextUtils.isEmpty(sourcePath)) return "";
        File src = new File(sourcePath);
        if (!src.exists() || !src.isFile()) return "";

        String convId = mViewModel.getCurrentConversationId();
        // The folder name comes from the view model's conversation id, falling back to userId. If
        // both are empty, nothing is copied.
        if (TextUtils.isEmpty(convId)) {
            // 兜底：若 ViewModel 未缓存，使用 userId
            convId = userId;
        }
        if (TextUtils.isEmpty(convId)) return "";

        // 隐藏目录: {externalFiles}/.avatar/{conversationId}
        File hiddenRoot = new File(getExternalFilesDir(null), ".avatar");
        File convDir = new File(hiddenRoot, convId);
        // The exists() check comes first because mkdirs returns false for a folder that already
        // exists, which would wrongly abort.
        if (!convDir.exists()) {
            if (!convDir.mkdirs()) {
                return ""; // 无法创建目录
            }
        }

        // 目标文件名: UUID + 原始扩展名（保留后缀）
        String originalName = src.getName();
        int dotIndex = originalName.lastIndexOf('.');
        // The extension is kept only when a dot has characters after it. "photo.jpg" gives ".jpg",
        // while "photo" and "photo." both give ".png".
        String ext = (dotIndex >= 0 && dotIndex < originalName.length() - 1) ? originalName.substring(dotIndex) : ".png";
        // Removing the hyphens leaves 32 hex characters. Each copy gets a fresh name, so earlier
        // avatars are never overwritten.
        String uuidName = UUID.randomUUID().toString().replace("-", "");
        File dest = new File(convDir, uuidName + ext);

        // 执行复制
        try (FileInputStream fis = new FileInputStream(src);
             FileOutputStream fos = new FileOutputStream(dest, false)) {
            byte[] buffer = new byte[8192];
            int len;
            // The loop copies in 8 KB chunks until read returns -1 at end of file.
            while ((len = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            return dest.getAbsolutePath();
        } catch (IOException e) {
            LLLLLLLLLog.e("copy avatar failed: " + e.getMessage());
            return "";
        }
    }

    /**
     * Copying first makes the view model store a path inside the app's own folder, not the
     * picker's source path.
     */
    private void handleSelectedAvatar(String path) {
        // 将图片复制到隐藏目录并使用 UUID 命名，避免覆盖
        String copiedPath = copyAvatarToHiddenDir(path);
        if (!TextUtils.isEmpty(copiedPath)) {
            // 更新本地头像（使用复制后的新路径）
            mViewModel.updateAvatarLocal(copiedPath);
            // 通知头像已更新
            LiveDataBus.get()
                    .with("avatar_local_updated", String.class)
                    .postValue(copiedPath);
        } else {
            ToastUtil.initToast(getString(R.string.头像保存失败));
        }
    }
}
