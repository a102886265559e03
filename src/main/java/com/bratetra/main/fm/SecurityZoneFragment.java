/*
 * Runs the secure-area file list. It loads files from the hidden .folderName1 directory into the
 * view model and sorts them by the shared static status. A long press turns on a multi-select
 * mode, and the selection in selectData feeds the decrypt, export, delete, move, rename, share and
 * cloud-upload actions that onClickView dispatches. Local decryption and share encryption go
 * through OwnerSdkSafeCaller. Files whose type code formats as f2 first need a key from the
 * Bluetooth device, so the requesting method stores decFilePath, newFileName and
 * bleResultDataType, and the bleResultData observer finishes the work when the reply arrives.
 * Cloud upload is a chain: take a snapshot of the files, fetch temporary credentials and user info
 * through MainVm if they are missing, run the VIP checks, then upload through FileUploadManager;
 * onResume must have run first, because it creates cosTransferManager and fileUploadManager.
 */
package com.bratetra.main.fm;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.base.BaseAiVBFragment;
import com.bratetra.appBase.bean.FileBean;
import com.bratetra.appBase.bean.GroupBean;
import com.bratetra.appBase.bean.PersonBean;
import com.bratetra.appBase.bean.SaveFileRequest;
import com.bratetra.appBase.bean.TempToken;
import com.bratetra.appBase.bean.UserInfoBean;
import com.bratetra.appBase.event._RefreshShareBtn;
import com.bratetra.appBase.util.COSTransferManager;
import com.bratetra.appBase.util.CloudSessionManager;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.FileUploadManager;
import com.bratetra.appBase.util.GlobalData;
import com.bratetra.appBase.util.Navi;
import com.bratetra.appBase.util.OwnerSdkSafeCaller;
import com.bratetra.appBase.util.VipClaimDialogManager;
import com.bratetra.appBase.util.VipExpiredDialogManager;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogCheckPinBinding;
import com.bratetra.app_base.databinding.DialogDeleteFileBinding;
import com.bratetra.app_base.databinding.DialogDownOkBinding;
import com.bratetra.app_base.databinding.DialogLightBinding;
import com.bratetra.app_base.databinding.DialogLoginClocdSpaceBinding;
import com.bratetra.app_base.databinding.DialogMoveTipBinding;
import com.bratetra.app_base.databinding.DialogResetFileNameBinding;
import com.bratetra.app_base.databinding.DialogRestFileNameBinding;
import com.bratetra.app_base.databinding.DialogSelectFolderBinding;
import com.bratetra.app_base.databinding.DialogShareFolderBinding;
import com.bratetra.app_base.databinding.DialogUploadClocdOneKeyBinding;
import com.bratetra.app_base.databinding.DialogVipExpiredBinding;
import com.bratetra.app_base.databinding.DialogVipReminderBinding;
import com.bratetra.app_base.databinding.ItemFileBinding;
import com.bratetra.app_base.databinding.ItemGroupBinding;
import com.bratetra.app_base.databinding.ItemPersonBinding;
import com.bratetra.app_base.databinding.ItemSelectFolderBinding;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.dialog.BottomDialog;
import com.bratetra.common.dialog.LoadingDialog;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.common.utils.ActicityUtils;
import com.bratetra.common.utils.LiveDataBus;
import com.bratetra.common.utils.ObjExtensionKt;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.main.BR;
import com.bratetra.main.ac.WebViewActivity;
import com.bratetra.main.databinding.DialogAddressBookSelectHomeBinding;
import com.bratetra.main.databinding.FSecurityZoneBinding;
import com.bratetra.main.vm.MainVm;
import com.bratetra.skeleton.util.LogUtil;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * Every handler below relies on the base class to supply mViewModel (a MainVm) and mBind (the
 * FSecurityZoneBinding of this page).
 */
public class SecurityZoneFragment
        extends BaseAiVBFragment<MainVm, FSecurityZoneBinding> {
    /**
     * Current multi-select selection. Item taps and select-all only ever add items whose type is
     * not "FILE". It is cleared whenever initSecurityData reloads the list, so an action must read
     * it before any reload. Check marks are drawn from contains(), so FileBean equality decides
     * what counts as selected.
     */
    public ArrayList<FileBean> selectData = new ArrayList<>();
    /**
     * True while select mode is on. In that mode item taps toggle selection instead of opening the
     * file, and check boxes show. Actions 1 to 5 and 7 in onClickView return at once while it is
     * false. Each change is mirrored into mViewModel.loneClickState so the bound layout follows.
     */
    private boolean isShowSelectIv = false; // 点击item时  显示选中按钮
    /**
     * Kept after moveFile builds the dialog so that initSelectFolder can copy its title and write
     * the picked folder name back into etInputFileName. It is null until moveFile first runs and
     * again after onDestroyView.
     */
    private DialogLightBinding moveBinding;
    private SuperNoDismissDialog<DialogLightBinding> moveDialog;
    /**
     * Built by initSelectFolder only when at least one folder exists. While it is null, tapping
     * the folder field of the move dialog shows a toast instead of opening the picker.
     */
    private BottomDialog<DialogSelectFolderBinding> folderSelectDialog;
    /**
     * Reset to -1 each time initSelectFolder rebuilds the picker; the confirm button accepts it
     * only while it lies inside the folder list bounds.
     */
    private int selectedFolderPosition = -1;  // 当前选中的文件夹索引（-1表示未选中）
    private BaseAdapter<String, ItemSelectFolderBinding> folderSelectAdapter;

    /**
     * Static, so every instance shares the chosen sort and it survives the fragment being
     * recreated in the same process; it is passed as the sample argument of listFilesInFolder.
     */
    public static int status = 0; // 0默认 1 大小  2 时间
    private String userId;
    /**
     * decFilePath, newFileName and bleResultDataType carry state from the moment a key request
     * goes out over Bluetooth to the bleResultData observer that handles the reply. The next
     * request overwrites them, so only the latest pending f2 operation can complete.
     */
    private String decFilePath = ""; // 解密文件路径
    private String newFileName = "";  // 选择的文件名
    public String bleResultDataType = ""; // 蓝牙返回数据的处理类型
    private String currentPath; // 文件路径
    private JNIBridge jniBridge;
    private BaseAdapter adapter;
    /**
     * 2 × 1024 × 1024 × 1024 = 2,147,483,648 bytes. The L suffixes keep the product in long
     * arithmetic; in int arithmetic it would overflow to a negative number.
     */
    private static final long MAX_CLOUD_UPLOAD_FILE_SIZE_BYTES = 2L * 1024L * 1024L * 1024L;
    /**
     * Taken from the singleton in onResume and given temporary credentials in the getTempToken
     * callbacks; set to null in onDestroyView.
     */
    private COSTransferManager cosTransferManager;

    /**
     * Recreated on every onResume with the userId read in initData. The upload paths that use it
     * assume onResume has already run.
     */
    private FileUploadManager fileUploadManager;  // 核心管理
    /**
     * Filled from the MMKV "userInfo" JSON in onResume and replaced by the userInfo observer.
     * While it is null, checkVipExpiredAndExit never blocks, and ensureCloudReadyAndContinueUpload
     * asks for user info before it uploads.
     */
    private UserInfoBean userInfoBean;
    /**
     * Non-null only while the reminder is on screen; uploadCloudSpaceReminderDialog uses it to
     * refuse to open a second copy.
     */
    private SuperNoDismissDialog<DialogUploadClocdOneKeyBinding> uploadReminderDialog = null;  // 上传提示对话框
    private SuperNoDismissDialog<DialogDownOkBinding> downOkDialog; // 下载文件成功 对话框
    /**
     * Set when an upload has to wait for credentials or user info. The getTempToken callback
     * inside the userInfo observer checks it, clears it and resumes the upload once.
     */
    private boolean pendingUploadAfterUserInfo = false;
    /**
     * Snapshot of the files to upload, taken by preparePendingUpload. clearPendingUpload sets it
     * to null, and continueUploadIfPending treats null like an empty list.
     */
    private List<FileBean> pendingUploadFiles = new ArrayList<>();
    /**
     * Records whether the snapshot came from a manual selection, which uploads at once, or from
     * the whole list, which first goes through FileUploadManager's confirmation dialog.
     */
    private boolean pendingIsSelectMode = false;
    /**
     * isSizeAscending only matters while status is 1, and isTimeDescending only while status is 2;
     * getSortedSecurityFiles reverses the loaded list when the matching flag is false.
     */
    private boolean isSizeAscending = true; // true=升序，false=降序
    private boolean isTimeDescending = true; // true=降序，false=升序
    /**
     * 页面恢复时刷新用户信息、文件列表与文件夹选择弹窗
     */
    @Override
    public void onResume() {
        // The rest of this method refreshes cached state every time the page becomes visible
        // again, including after dialogs or other activities on top of it close.
        super.onResume();
        // A rename dialog left open is closed and dropped because its confirm handler reads
        // selectData.get(0), and the reload below clears selectData.
        if (resettingFileNameDialog != null && resettingFileNameDialog.isShowing()) {
            resettingFileNameDialog.dismiss();
            resettingFileNameDialog = null;
        }

        // Reads the user info that the userInfo observer cached as JSON. An empty string means
        // nothing is cached, and the previous userInfoBean is kept.
        String string = MMKV.defaultMMKV().getString("userInfo", "");
        if (!TextUtils.isEmpty(string)) {
            userInfoBean = new Gson().fromJson(string, UserInfoBean.class);
        }
        // Reloads the list with the current sort; this also leaves select mode and empties the
        // selection.
        initSecurityData(status);
        List<String> newList = new ArrayList<>();
        // Collects the folder names under .folderName1 so the move dialog's folder picker shows
        // the current folders.
        List<FileBean> allFolders = FileMoveUtil.getAllFoldersInDirectory(getMContext(), ".folderName1", false);
        for (int i = 0; i < allFolders.size(); i++) {
            newList.add(allFolders.get(i).name);
        }
        initSelectFolder(newList);
        // cosTransferManager comes from a shared instance, while fileUploadManager is built fresh
        // with the current userId; both must exist before any upload path runs.
        cosTransferManager = COSTransferManager.getInstance(getMContext());
        fileUploadManager = new FileUploadManager(getMContext(), cosTransferManager, userId);
    }

    @Override
    public void initData(@Nullable View savedInstanceState) {
        // Only assigned here; the PIN flow calls the static JNIBridge.appEncryptBLEData directly.
        jniBridge = new JNIBridge(); // 初始化jni
        // Opens the search page with pageType "2", the same value passed when opening folder
        // details from this list.
        mBind.tvSearch.setOnClickListener(v -> {
            Navi.path("/main/SearchActivity")
                    .withString("pageType", "2")
                    .navigation();

        });
        // Read once per view creation. It is used for every view-model request, as the
        // FileUploadManager user and as the first segment of the cloud object path.
        userId = MMKV.defaultMMKV().getString("userId", "");
        mBind.tvSize.setDrawableRight(getMContext().getDrawable(R.drawable.icon_select));
        mBind.tvSize.setDrawableWidth(4);
        mBind.tvSize.setDrawableHeight(8);
        // The first tap switches to size order, ascending; each further tap while status is
        // already 1 flips the direction. Example: status 2 → tap → status 1 ascending → tap →
        // descending → tap → ascending.
        mBind.tvSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1. 如果已经按大小排序，则切换排序顺序
                if (status == 1) {
                    isSizeAscending = !isSizeAscending;
                } else {
                    // 2. 否则，重置为升序并应用
                    isSizeAscending = true;
                }
                // 3. 更新状态标识，只执行大小排序
                status = 1;
                initSecurityData(status);
            }
        });
        mBind.tvDate.setDrawableRight(getMContext().getDrawable(R.drawable.icon_select));
        mBind.tvDate.setDrawableWidth(4);
        mBind.tvDate.setDrawableHeight(8);
        // The first tap switches to time order with isTimeDescending true; each further tap while
        // status is already 2 flips it, and every tap reloads the list.
        mBind.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1. 如果已经按时间排序，则切换排序顺序
                if (status == 2) {
                    isTimeDescending = !isTimeDescending;
                } else {
                    // 2. 否则，重置为降序并应用
                    isTimeDescending = true;
                }
                // 3. 更新状态标识，只执行时间排序
                status = 2;
                initSecurityData(status);
            }
        });
        // Label used outside select mode; the long-press handler and the upload-completion paths
        // switch between this text and the select-mode text.
        mViewModel.upLoadBtnText.setValue(getString(R.string.一键上传云空间));
    }

    @Override
    public void onClickView(int viewId, String data, View v) {
        super.onClickView(viewId, data, v);
        boolean isSubKey = MMKV.defaultMMKV().getBoolean("isSubKey", false);
        switch (viewId) {
            case 1: //解密
                if (!isShowSelectIv) return;
                if (selectData.size() == 0) {
                    ToastUtil.initToast(getString(R.string.请选择文件));
                    return;
                }
                decryptFile(selectData);
                break;
            case 2: //导出
                if (!isShowSelectIv) return;
                if (isSubKey) {
                    ToastUtil.initToast(getString(R.string.请使用主KEY));
                    return;
                }
                if (selectData.size() == 0) {
                    ToastUtil.initToast(getString(R.string.请选择文件));
                    return;
                }
                exportFile(selectData);
                break;
            case 3: //删除
                if (!isShowSelectIv) return;
                if (selectData.size() == 0) {
                    ToastUtil.initToast(getString(R.string.请选择文件));
                    return;
                }
                deleteDialog();
                break;
            case 4: //移动
                if (!isShowSelectIv) return;
                if (isSubKey) {
                    ToastUtil.initToast(getString(R.string.请使用主KEY));
                    return;
                }
                if (selectData.size() == 0) {
                    ToastUtil.initToast(getString(R.string.请选择文件));
                    return;
                }
                moveFile(selectData);
                break;
            // Select-all toggles. If every non-"FILE" item is already selected, the selection is
            // cleared; otherwise every non-"FILE" item is selected. Example: 4 files with 2
            // selected → all 4; tap again → none. A null or empty list leaves the selection
            // unchanged.
            case 5: //全选
                if (!isShowSelectIv) return;
                // 获取列表中所有非"FILE"类型的文件
                List<FileBean> allSelectableFiles = mViewModel.fileBeanList.get();
                if (allSelectableFiles == null || allSelectableFiles.isEmpty()) {
                    break;
                }
                // 检查是否已经全部选中
                boolean isAllSelected = true;
                for (FileBean file : allSelectableFiles) {
                    if (!"FILE".equals(file.type) && !selectData.contains(file)) {
                        isAllSelected = false;
                        break;
                    }
                }
                // 清空当前选中列表
                selectData.clear();
                // 如果当前未全选，则全选；如果已全选，则全不选
                if (!isAllSelected) {
                    for (FileBean file : allSelectableFiles) {
                        if (!"FILE".equals(file.type)) {
                            selectData.add(file);
                        }
                    }
                }
                // Redraws every row so the check marks follow selectData.
                adapter.notifyDataSetChanged();
                break;
            case 6: //上传到云空间
                LogUtil.e(GlobalData.getInstance().getIsCloudLogin().getValue() + "=====");
                // Upload works outside select mode too. It checks VIP expiry first, then takes the
                // snapshot before any asynchronous step, so later list reloads cannot change what
                // gets uploaded.
                if (Boolean.TRUE.equals(GlobalData.getInstance().getIsCloudLogin().getValue())) {
                    if (checkVipExpiredAndExit()) {
                        return;
                    }
                    // 保存待上传文件快照
                    preparePendingUpload();
                    // 确保云空间就绪后继续上传
                    ensureCloudReadyAndContinueUpload();
                } else {
                    //未登录云空间
                    loginCloudSpaceReminderDialog();
                }
                break;
            case 7: //重命名
                if (!isShowSelectIv) return;
                if (selectData.size() == 0) {
                    ToastUtil.initToast(getString(R.string.请选择文件));
                    return;
                }
                // Rename works on exactly one item; showResetFileNameDialog reads
                // selectData.get(0).
                if (selectData.size() > 1) {
                    ToastUtil.initToast(getString(R.string.重新命名只可选择单个文件));
                    return;
                }
                showResetFileNameDialog();

                break;
        }
    }


    /**
     * Builds the move dialog and keeps it and its binding in fields, so the folder picker can hand
     * a name back and reopen it. Confirm copies each item of datas into the named subfolder of
     * .folderName1 through FileMoveUtil.copyFileToFolder, skips items already in that folder, then
     * leaves select mode and reloads.
     */
    private void moveFile(ArrayList<FileBean> datas) {
        //自定义对话框
        moveDialog = new SuperNoDismissDialog<>(getMContext());
        //设置对话框样式
        moveDialog.setLayout(R.layout.dialog_light);
        moveDialog.setWidthPercent(0.8f);
        //获取布局binding
        moveBinding = moveDialog.getBinding();

        moveBinding.tvTitle.setText(getString(R.string.安全区));

        //选中框指示显示当前模式，不可打开
        moveBinding.tvCheck1.setSelected(true);
        //设置取消按钮回调
        moveBinding.tvCancel.setOnClickListener(v -> {
            moveDialog.dismiss();
        });
        // Tapping the folder field closes this dialog and opens the picker; the picker's cancel
        // and confirm buttons both reopen moveDialog.
        moveBinding.etInputFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveDialog.dismiss();
                //有创建文件夹才能使用弹框，否则提示需要创建文件夹
                if (folderSelectDialog == null) {
                    ToastUtil.initToast(getString(R.string.请在安全区内创建文件夹));
                    return;
                }
                folderSelectDialog.show();

            }
        });
        //设置确定按钮回调
        moveBinding.tvConfirm.setOnClickListener(v -> {
            String s = moveBinding.etInputFileName.getText().toString();
            if (s.isEmpty()) {
                ToastUtil.initToast(getString(R.string.请输入文件夹名称));
            } else {
                // The flags gather results across the loop so that at most one "already exists"
                // toast and one failure toast appear, whatever the number of files.
                boolean hasSameFile = false;
                boolean hasMoveFail = false;
                String mmkvPath = "";
                for (int i = 0; i < datas.size(); i++) {
                    // The target folder is resolved on every pass; mmkvPath ends up holding the
                    // absolute path of the last one resolved.
                    File subFolderInLastDirectory = FileMoveUtil.createSubFolderInLastDirectory(FileMoveUtil.getHiddenFolderPath(getMContext(), ".folderName1"), s);
                    mmkvPath = subFolderInLastDirectory.getAbsolutePath();
                    File sourceFile = new File(datas.get(i).path);
                    // A file whose parent is already the target folder is skipped and only raises
                    // the "already exists" toast.
                    if (sourceFile.getParentFile() != null
                            && sourceFile.getParentFile().getAbsolutePath().equals(mmkvPath)) {
                        hasSameFile = true;
                        continue;
                    }
                    if (!FileMoveUtil.copyFileToFolder(getMContext(), datas.get(i).path, subFolderInLastDirectory.getAbsolutePath())) {
                        hasMoveFail = true;
                    }
                }
                if (hasSameFile) {
                    ToastUtil.initToast(getString(R.string.当前文件夹已存在此文件));
                }
                // Select mode is left even when some copies failed.
                isShowSelectIv = false;
                mViewModel.loneClickState.setValue(isShowSelectIv);
                adapter.notifyDataSetChanged();
                // mmkvPath stays empty only when datas is empty, so the path reminder appears
                // whenever at least one item was processed.
                if (!TextUtils.isEmpty(mmkvPath)) {
                    mobileReminderDialog(s, mmkvPath);
                }
                if (hasMoveFail) {
                    ToastUtil.initToast(getString(R.string.移动失败));
                }

            }
            // These two lines run after both branches, so an empty folder name also shows its
            // toast, reloads the list and closes the dialog.
            initSecurityData(status);
            moveDialog.dismiss();
        });
        //显示
        moveDialog.show();
    }

    /**
     * Creates the file-list adapter and registers the view-lifecycle observers that finish the
     * Bluetooth key requests, the PIN login and the cloud credential setup.
     */
    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
        // Runs on every bind and reads selectData and isShowSelectIv, so calling
        // notifyDataSetChanged after changing either one redraws check boxes and check marks.
        adapter = new BaseAdapter<FileBean, ItemFileBinding>(getMContext(), R.layout.item_file, (binding, m, item, position) -> {
            binding.textView.setText(item.name);
            binding.tvMessage.setText(item.time + "   /   " + item.type + " File");
            binding.fileSize.setText(item.size);
            binding.ivCheck.setSelected(selectData.contains(item));
            binding.fileSize.setVisibility(View.VISIBLE);
            binding.ivCheck.setVisibility(!isShowSelectIv ? View.GONE : View.VISIBLE);
            // "FILE" items never show a check box or a size, even in select mode, which matches
            // the rule that they cannot be selected.
            if (item.type.equals("FILE")) {
                binding.ivCheck.setVisibility(View.GONE);
                binding.fileSize.setVisibility(View.GONE);
            }
            setFileIcon(binding, item.type);
            m.itemView.setOnClickListener(v -> {
                if (isShowSelectIv) {
                    if (!item.type.equals("FILE")) {
                        // The new state comes from the check box view; the contains test keeps
                        // selectData free of duplicates if the view and the list ever disagree.
                        boolean newSelectedState = !binding.ivCheck.isSelected();
                        binding.ivCheck.setSelected(newSelectedState);
                        if (newSelectedState) {
                            if (!selectData.contains(item)) {
                                selectData.add(item);
                            }
                        } else {
                            selectData.remove(item);
                        }
                    }
                } else {
                    // Outside select mode a tap opens the item: folders go to details, encrypted
                    // files are decrypted or sent for a key.
                    itemClickTypeIntent(item);
                }
            });
            m.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    try {
                        // A long press on any row toggles select mode. Both directions clear the
                        // selection and switch the upload button label, and _RefreshShareBtn is
                        // posted on EventBus so subscribers can show or hide the share button.
                        isShowSelectIv = !isShowSelectIv; // 切换显示状态
                        if (isShowSelectIv) {
                            mViewModel.upLoadBtnText.setValue(getString(R.string.上传至云空间));
                        } else {
                            mViewModel.upLoadBtnText.setValue(getString(R.string.一键上传云空间));
                        }
                        mViewModel.loneClickState.setValue(isShowSelectIv);
                        selectData.clear();
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new _RefreshShareBtn(isShowSelectIv));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true; // 消费长按事件
                }
            });
            return null;
        });

        // 将适配器绑定到布局
        dataBindingConfig.addBindingParam(BR.adapter, adapter);
        // Receives the hex key string the device sends back after a "1030" request.
        // bleResultDataType, set by the method that sent the request, picks the branch: "click_f2"
        // opens the file, and any other value runs the share encryption.
        mViewModel.bleResultData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {

                if (s != null) {
                    if (bleResultDataType.equals("click_f2")) {
                        /**
                         * bleResultDataType 中点击f2文件进入详情，获取解密后的路径并跳转详情
                         */
                        LogUtil.e(decFilePath);
                        String detailsPath = FileMoveUtil.getHiddenFolderPath(getMContext(), "fileDetailCus");
                        // The same reply string s is turned into the file key with
                        // hexStringTo64Bytes in both branches.
                        byte[] fileKey = FileMoveUtil.hexStringTo64Bytes(s);

                        // decFilePath is empty when no f2 request has been recorded, so the reply
                        // is ignored with a toast.
                        if (TextUtils.isEmpty(detailsPath) || TextUtils.isEmpty(decFilePath)) {
                            ToastUtil.initToast(getString(R.string.路径不能为空));
                            return;
                        }
                        //解析后的文件路径
                        String filePath = decFilePath.replaceAll("\\.moopg$", "");
                        filePath = FileMoveUtil.fixBluetoothSuffixFileName(filePath);
                        String jiemiPath = FileMoveUtil.replaceFilePathPrefix(filePath, detailsPath);
                        // A result of 0 means success here, as in every other OwnerSdkSafeCaller
                        // call in this class.
                        int result = OwnerSdkSafeCaller.appOwnerDecryptSharedFile(decFilePath, fileKey, jiemiPath);
                        if (result == 0) {
                            File file = new File(jiemiPath);
                            String fileType = FileMoveUtil.getFileType(file);
                            clickToDetail(fileType, jiemiPath, newFileName);
                        } else {
                            ToastUtil.initToast(getString(R.string.解密失败));
                        }
                    } else {
                        /**
                         * bleResultDataType 中不为click_f2  分享操作
                         */
                        String myKey = MMKV.defaultMMKV().getString("myKey", ""); // 用户主密钥
                        // Share branch: users holds one row per entry of selectUserList, and
                        // prvKey is built from the hex master key stored under MMKV "myKey".
                        byte[][] users = FileMoveUtil.convertToByteArray(selectUserList); // 分享用户列表
                        byte[] prvKey = FileMoveUtil.hexStringToByteArray(myKey);
                        String zhanPath = FileMoveUtil.getFolderPathIfExists(getMContext(), "文件栈");
                        String tempSavePath = FileMoveUtil.replaceFilePathPrefix(decFilePath, zhanPath);
                        // 生成不重复的临时输出路径
                        tempSavePath = buildUniqueShareTempPath(tempSavePath);
                        if (TextUtils.isEmpty(tempSavePath)) {
                            ToastUtil.initToast(getString(R.string.分享失败));
                            return;
                        }
                        byte[] fileKey = FileMoveUtil.hexStringTo64Bytes(s); // 蓝牙返回的文件密钥
                        // The user count passed is selectUserList.size(), matching the number of
                        // rows in users.
                        int result = OwnerSdkSafeCaller.appOwnerShareFileEncryptFileShared(decFilePath, fileKey, tempSavePath, selectUserList.size(), users, prvKey);
                        if (result == 0) {
                            // The timestamp suffix keeps the shared copy apart from the source
                            // file; renameFileKeepLastExtension swaps the temporary name for
                            // newFileName_time.
                            String mCurrentTime = mViewModel.getCurrentTime(); //添加时间戳 与原文件区别
                            isShowSelectIv = false;
                            initSecurityData(status);
                            String renamedPath = FileMoveUtil.renameFileKeepLastExtension(tempSavePath, newFileName + "_" + (mCurrentTime));
                            // 添加分享文件
                            addShareData(renamedPath, newFileName + "_" + mCurrentTime, 2);
                            // 弹窗移动文件路径
                            mobileReminderDialog(newFileName, zhanPath);
                            mViewModel.loneClickState.setValue(false);
                            EventBus.getDefault().post(new _RefreshShareBtn(false));
                        } else {
                            ToastUtil.initToast(getString(R.string.分享失败));
                        }
                    }
                }
            }
        });
        // Shows the download-finished dialog for true and closes it for false.
        mViewModel.showDownOk.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean s) {
                showDownOkDialog(s);
            }
        });

        // 监听蓝牙PIN校验成功回调
        mViewModel.isPinSuccess.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                if (isSuccess) {
                    // PIN已校验成功，获取用户信息
                    mViewModel.getUserInfo(userId);
                }
            }
        });

        // 监听用户信息返回，获取临时Token
        mViewModel.userInfo.observe(getViewLifecycleOwner(), userInfo -> {
            if (userInfo != null) {
                userInfoBean = userInfo;
                MMKV.defaultMMKV().putString("userInfo", new Gson().toJson(userInfo));
                if (VipClaimDialogManager.getInstance().checkAndShowClaimDialog(
                        getMContext(),
                        userInfo,
                        () -> mViewModel.memberPickup(userId))) {
                    return;
                }

                if (userInfo.getInfo() != null) {
                    // The token callback loads the credentials into cosTransferManager. It resumes
                    // a waiting upload only when pendingUploadAfterUserInfo is set, and clears the
                    // flag first so the upload cannot resume twice.
                    mViewModel.getTempToken(userId, (TempToken data) -> {
                        cosTransferManager.initWithCloudSpaceCredentials(
                                data.getTempSecretId(),
                                data.getTempSecretKey(),
                                data.getTempToken()
                        );
                        if (pendingUploadAfterUserInfo) {
                            pendingUploadAfterUserInfo = false;
                            continueUploadIfPending();
                        }
                        return null;
                    });
                }
            }
        });
    }

    /**
     * 根据传入的type字符串设置对应的文件图标
     */
    private static void setFileIcon(ItemFileBinding binding, String type) {
        // Type strings are matched case-sensitively: only "FILE" and "MOOPG" get their own icons,
        // and any other value, a lowercase one included, gets the generic icon.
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

    /**
     * 初始化安全区数据
     *
     * @param sample 排序类型：0-默认, 1-按大小, 2-按时间
     */
    public void initSecurityData(int sample) {
        // The selection and select mode are reset before the null check, so even an early call
        // clears local state. When the view model is not yet available, nothing is loaded.
        selectData.clear();
        isShowSelectIv = false;
        if (mViewModel == null) return; // 添加空指针检查
        mViewModel.loneClickState.setValue(isShowSelectIv);

        // 从本地文件列表获取数据
        List<FileBean> fileBeans = getSortedSecurityFiles(sample);
        mViewModel.fileBeanList.set(fileBeans);

        List<String> newList = new ArrayList<>();
        // Rebuilds the folder picker from the folder names as they are now, so folders created or
        // deleted since the last load appear.
        List<FileBean> allFolders = FileMoveUtil.getAllFoldersInDirectory(getMContext(), ".folderName1", false);
        for (int i = 0; i < allFolders.size(); i++) {
            newList.add(allFolders.get(i).name);
        }
        initSelectFolder(newList);
    }

    /**
     * Keeps the order listFilesInFolder returns while the flag for the chosen sort has its default
     * value (size ascending, time descending) and reverses the list otherwise. Sort 0 is never
     * reversed, and lists of zero or one item come back untouched.
     */
    private List<FileBean> getSortedSecurityFiles(int sample) {
        List<FileBean> fileBeans = FileMoveUtil.listFilesInFolder(getMContext(), ".folderName1", sample);
        if (fileBeans != null && fileBeans.size() > 1) {
            if (sample == 1 && !isSizeAscending) {
                Collections.reverse(fileBeans);
            } else if (sample == 2 && !isTimeDescending) {
                Collections.reverse(fileBeans);
            }
        }
        return fileBeans;
    }

    /**
     * 解密逻辑
     */
    public void decryptFile(ArrayList<FileBean> data) {
        // Decrypted copies go under the folder path stored in MMKV "folderPath"; without that path
        // nothing is decrypted.
        String folderPath = MMKV.defaultMMKV().getString("folderPath", "");
        if (TextUtils.isEmpty(folderPath)) {
            ToastUtil.initToast("文件棧路徑爲空");
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            // Example: ".../a.pdf.moopg" becomes "a.pdf" re-rooted under folderPath.
            // fixBluetoothSuffixFileName adjusts the name before the path is rebuilt.
            String finalFileName = data.get(i).path.replaceAll("\\.moopg$", "");
            finalFileName = FileMoveUtil.fixBluetoothSuffixFileName(finalFileName);
            String jiemiPath = FileMoveUtil.replaceFilePathPrefix(finalFileName, folderPath);
            String filename = FileMoveUtil.getFileName(jiemiPath);
            String zhanPathIfExists = FileMoveUtil.getFolderPathIfExists(getMContext(), "文件栈");
            // The returned string only decides whether the "overwritten" toast appears; any other
            // value is treated as plain success.
            String resultType = FileMoveUtil.checkAndOverwriteFileInExternalFolder(filename, zhanPathIfExists, getActivity());
            int result = OwnerSdkSafeCaller.appOwnerDecryptFileLocal(data.get(i).path, jiemiPath);
            if (result == 0) {
                mobileReminderDialog(FileMoveUtil.getFileName(data.get(i).path), zhanPathIfExists);
                switch (resultType) {
                    case "overwritten":
                        ToastUtil.initToast(getString(R.string.已覆盖重名文件));
                        break;
                    case "success":
                    default:
                        break;
                }
                isShowSelectIv = !isShowSelectIv;
                mViewModel.loneClickState.setValue(isShowSelectIv);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.initToast(getString(R.string.明文导出失败));
            }
        }
    }

    /**
     * 删除逻辑
     */
    public void deleteFile(ArrayList<FileBean> data) {
        // Deletes each selected item by path, then leaves select mode and reloads, which also
        // empties selectData.
        for (int i = 0; i < data.size(); i++) {
            FileMoveUtil.deleteFile(getMContext(), data.get(i).path);
        }
        isShowSelectIv = !isShowSelectIv;
        mViewModel.loneClickState.setValue(isShowSelectIv);
        adapter.notifyDataSetChanged();
        initSecurityData(status);
    }

    /**
     * 导出逻辑
     */
    public void exportFile(ArrayList<FileBean> data) {
        // Copies each selected file unchanged into the "folderPath" folder; nothing is decrypted
        // here, and the result of copyFileOnly is not checked. Each file gets its own path
        // reminder.
        String folderPath = MMKV.defaultMMKV().getString("folderPath", "");
        if (TextUtils.isEmpty(folderPath)) {
            ToastUtil.initToast("文件棧路徑爲空");
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            FileMoveUtil.copyFileOnly(getMContext(), data.get(i).path, folderPath);
            mobileReminderDialog(FileMoveUtil.getFileName(data.get(i).path), folderPath);
        }
        isShowSelectIv = !isShowSelectIv;
        mViewModel.loneClickState.setValue(isShowSelectIv);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens one item. "FILE" items open the folder details page. Other items are decrypted into
     * the fileDetailCus hidden folder and shown, except f2 files, which need a device key and
     * finish later in the bleResultData observer.
     */
    private void itemClickTypeIntent(FileBean data) {
        if (data.type.equals("FILE")) {
            Navi.path("/main/FolderDetailsActivity")
                    .withString("pageType", "2")
                    .withString("fileType", data.type)
                    .withString("fileName", data.name)
                    .withString("filePath", data.path)
                    .navigation();
            return;
        }
        String finalFileName = data.path.replaceAll("\\.moopg$", "");
        finalFileName = FileMoveUtil.fixBluetoothSuffixFileName(finalFileName);
        String detailsPath = FileMoveUtil.getHiddenFolderPath(getMContext(), "fileDetailCus");
        String detailsFilePath = FileMoveUtil.replaceFilePathPrefix(finalFileName, detailsPath);
        // The type code is printed as two lowercase hex digits. Example: 243 → "f3", 242 → "f2", 5
        // → "05".
        int fileType = OwnerSdkSafeCaller.appOwnerFileType(data.path);
        String s = String.format("%02x", fileType);
        // An f3 file is decrypted locally at once; any failure stops before a viewer is opened.
        if (s.equals("f3")) {
            int result = OwnerSdkSafeCaller.appOwnerDecryptFileLocal(data.path, detailsFilePath);
            if (result != 0) {
                ToastUtil.initToast("加載失敗");
                return;
            }
        } else if (s.equals("f2")) {
            // The Bluetooth service and characteristic are switched before initLis and sendData,
            // so the key request goes to the channel the reply is read from.
            BluetoothBean bluetoothBean = new BluetoothBean(
                    "0000ff00-0000-1000-8000-00805f9b34fb",
                    "0000ff10-0000-1000-8000-00805f9b34fb",
                    BluetoothUtils.getBluetoothBean().getMac()
            );
            BluetoothUtils.setBluetoothBean(bluetoothBean);
            mViewModel.initLis();
            bleResultDataType = "click_f2";
            String myKey = MMKV.defaultMMKV().getString("myKey", "");
            // The private key here comes from hexStringTo16Bytes, while shareFile uses
            // hexStringToByteArray on the same MMKV value.
            byte[] prvKey = FileMoveUtil.hexStringTo16Bytes(myKey);
            int keyLength = 128;   // 密钥长度
            // 128 bytes become 256 hex characters after bytesToHex; with the "1030" prefix the
            // command is uppercased before it is sent.
            byte[] outKey = new byte[keyLength];
            int result = OwnerSdkSafeCaller.appOwnerParseSharedFileKey(data.path, outKey, prvKey);
            if (result == 0) {
                // The path and display name are stored only when the key was parsed, so a failed
                // parse leaves the previous pending values in place.
                decFilePath = data.path; // f2文件路径
                detailsFilePath = FileMoveUtil.replaceFilePathPrefix(finalFileName, detailsPath);
                String hex = FileMoveUtil.bytesToHex(outKey);// 密钥
                newFileName = data.name;
                BluetoothUtils.sendData(("1030" + hex).toUpperCase());
            }
        }
        File file = new File(detailsFilePath);
        String fileType1 = FileMoveUtil.getFileType(file);
        // f2 stops here because the file is opened later by the observer. Types other than f2 and
        // f3 fall through and open detailsFilePath even though nothing was decrypted for them.
        if (s.equals("f2")) {
            return;
        }
        clickToDetail(fileType1, detailsFilePath, data.name);
    }

    /**
     * fileType1 is the uppercase type name from FileMoveUtil.getFileType. Images, video and text
     * open in PictureDetailsActivity; office files and PDFs go to the matching FileMoveUtil
     * openers; "FILE" is ignored; anything else shows the unsupported toast.
     */
    private void clickToDetail(String fileType1, String finalFileName, String name) {
        switch (fileType1) {
            //展示图片、视频与文本
            case "JPG":
            case "PNG":
            case "JPEG":
            case "GIF":
            case "MP4":
            case "MOV":
            case "TXT":
                Navi.path("/main/PictureDetailsActivity")
                        .withString("fileType", fileType1)
                        .withString("fileName", name)
                        .withString("filePath", finalFileName)
                        .navigation();
                break;
            case "PDF":
                //打开pdf文件
                FileMoveUtil.openPdfFile(getMContext(), finalFileName);
                break;
            case "DOC":
            case "DOCX":
                //打开word文件
                FileMoveUtil.openWordFile(getMContext(), finalFileName);
                break;
            case "XLS":
            case "XLSX":
                //打开excel文件
                FileMoveUtil.openExcelFile(getMContext(), finalFileName);
                break;
            case "PPT":
            case "PPTX":
                //打开PPT文件
                FileMoveUtil.openPptFile(getMContext(), finalFileName);
                break;
            case "FILE":
                //文件夹
                break;
            default:
                ToastUtil.initToast(getString(R.string.不支持的文件类型));
                break;
        }
    }

    /**
     * 分享地方 选择分享文件
     */
    public void shareFileFun() {
        // Sharing needs exactly one selected file; its path seeds the share dialog.
        if (selectData.size() == 0) {
            ToastUtil.initToast(getString(R.string.请选择文件));
            return;
        }
        if (selectData.size() == 1) {
            initShareDialog(selectData.get(0).path);
        } else if (selectData.size() > 1) {
            ToastUtil.initToast(getString(R.string.制作分享加密文件只可选择一个文件));
        }

    }

    /**
     * First share step: ask for the new file name. The select button carries that name into the
     * contact picker, where the share actually starts; the confirm button here only checks input
     * and closes.
     */
    private void initShareDialog(String path) {
        SuperNoDismissDialog<DialogShareFolderBinding> inputDialog = new SuperNoDismissDialog<>(getMContext());
        //设置对话框样式
        inputDialog.setLayout(R.layout.dialog_share_folder);
        inputDialog.setWidthPercent(0.8f);
        DialogShareFolderBinding binding = inputDialog.getBinding();
        binding.tvPath.setText(path);
        binding.tvCancel.setOnClickListener(v -> {
            inputDialog.dismiss();
        });
        //确认
        binding.tvConfirm.setOnClickListener(v -> {
            if (binding.etInputFileName.getText().toString().isEmpty()) {
                ToastUtil.initToast(getString(R.string.请输入新文件名));
            } else {
                if (selectUserList.size() == 0) {
                    ToastUtil.initToast(getString(R.string.请选择通讯录人员));
                } else {
                    inputDialog.dismiss();
                }
            }
        });
        //选择
        binding.tvSelect.setOnClickListener(v -> {
            String newName = binding.etInputFileName.getText().toString();
            if (newName.isEmpty()) {
                ToastUtil.initToast(getString(R.string.请输入新文件名));
            } else {
                inputDialog.dismiss();
                initSelectDialog(path, newName); // 跳转到选择人员弹窗
            }
        });
        //显示
        inputDialog.show();
    }

    /**
     * Recipients for the next share. Each entry is a one-element list holding a member ID,
     * converted to hex and padded to 32 digits. Lookups build Arrays.asList(hex), which works
     * because List.equals compares elements.
     */
    public List<List<String>> selectUserList = new ArrayList<>();

    /**
     * Contact picker for a share. It enforces that recipients are either individuals or groups,
     * never both, and caps the count at 10; submit calls shareFile with the chosen name.
     */
    private void initSelectDialog(String filePath, String newFileName) {
        // Starts every picker with an empty recipient list, so earlier choices never carry over.
        selectUserList.clear();
        // One-element arrays let the click lambdas change these flags, since captured locals must
        // be effectively final.
        boolean isPerson[] = {false};
        boolean isGroup[] = {false};
        SuperNoDismissDialog<DialogAddressBookSelectHomeBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        //设置对话框样式
        dialog.setLayout(com.bratetra.main.R.layout.dialog_address_book_select_home);
        dialog.setWidthPercent(0.8f);
        //获取布局binding
        DialogAddressBookSelectHomeBinding binding = dialog.getBinding();
        binding.setVm(mViewModel);
        // Loads the person and group lists through the view model; the dialog binding reads them
        // through setVm.
        mViewModel.initPersonList();
        mViewModel.initGroupList();
        //设置取消按钮回调
        binding.tvShareCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        //设置确定按钮回调
        binding.tvShareSubmit.setOnClickListener(v -> {
            if (selectUserList.size() == 0) {
                ToastUtil.initToast(getString(R.string.请选择通讯录人员));
            } else {
                shareFile(filePath, newFileName);
                dialog.dismiss();
            }

        });
        BaseAdapter<PersonBean, ItemPersonBinding> adapter1 = new BaseAdapter<>(getMContext(),
                R.layout.item_person,
                (view, m, item, position) -> {
                    view.tvCheck.setVisibility(View.VISIBLE);
                    // A person row shows as checked only while the individual channel is active
                    // and the person's padded hex ID is in the list.
                    view.tvCheck.setSelected(isPerson[0] && selectUserList.contains(
                            Arrays.asList(FileMoveUtil.padTo32Digits(FileMoveUtil.stringToHexString(item.memberID)))));
                    view.tvMessage.setText(item.memberID);
                    view.tvName.setText(item.memberName);
                    m.itemView.setOnClickListener(v -> {
                        if (view.tvCheck.isSelected()) {
                            view.tvCheck.setSelected(false);
                            String hexMember = FileMoveUtil.stringToHexString(item.memberID);
                            hexMember = FileMoveUtil.padTo32Digits(hexMember);
                            selectUserList.remove(Arrays.asList(hexMember));
                            //取消所选后如果集合为空，则通道关闭
                            if (selectUserList.isEmpty()) {
                                isPerson[0] = false;
                                isGroup[0] = false;
                            }
                        } else {
                            if (isGroup[0]) {
                                ToastUtil.initToast(getString(R.string.不能同时选择个人和群组));
                            } else {
                                // Individuals are capped by entry count: with 10 entries, the 11th
                                // tap is refused.
                                if (selectUserList.size() >= 10) {
                                    ToastUtil.initToast(getString(R.string.分享加密不能超过10人));
                                } else {
                                    view.tvCheck.setSelected(true);
                                    String hexMember = FileMoveUtil.stringToHexString(item.memberID);
                                    hexMember = FileMoveUtil.padTo32Digits(hexMember);
                                    selectUserList.add(Arrays.asList(hexMember));
                                    isPerson[0] = true;
                                }
                            }

                        }
                    });
                    return null;
                }
        );
        binding.setAdapter1(adapter1);
        BaseAdapter<GroupBean, ItemGroupBinding> adapter2 = new BaseAdapter<>(getMContext(),
                R.layout.item_group,
                (view, m, item, position) -> {
                    view.tvName.setText(item.groupname);
                    view.tvSize.setText(item.size + "");
                    view.tvCheck.setVisibility(View.VISIBLE);
                    m.itemView.setOnClickListener(v -> {
                        // Deselecting a group removes one matching entry per member ID.
                        if (view.tvCheck.isSelected()) {
                            view.tvCheck.setSelected(false);
                            //取消选中后移除群组成员
                            List<String> selectGroupById = mViewModel.getSelectGroupById(item.groupname);
                            for (int i = 0; i < selectGroupById.size(); i++) {
                                String hexMember = FileMoveUtil.stringToHexString(selectGroupById.get(i));
                                hexMember = FileMoveUtil.padTo32Digits(hexMember);
                                selectUserList.remove(Arrays.asList(hexMember));
                            }
                            //取消所选后如果集合为空，则通道关闭
                            if (selectUserList.isEmpty()) {
                                isPerson[0] = false;
                                isGroup[0] = false;
                            }
                        } else {
                            if (isPerson[0]) {
                                ToastUtil.initToast(getString(R.string.不能同时选择个人和群组));
                            } else {
                                // 检查选择群组后是否会超过10人限制
                                List<String> selectGroupById = mViewModel.getSelectGroupById(item.groupname);
                                // 获取当前已选择的唯一人员
                                Set<String> uniquePersons = new LinkedHashSet<>();
                                for (List<String> userGroup : selectUserList) {
                                    if (userGroup != null && !userGroup.isEmpty() && !TextUtils.isEmpty(userGroup.get(0))) {
                                        uniquePersons.add(userGroup.get(0));
                                    }
                                }

                                // 计算需要添加的新人员数量
                                int newPersonsCount = 0;
                                for (String originalID : selectGroupById) {
                                    String hexMember = FileMoveUtil.stringToHexString(originalID);
                                    hexMember = FileMoveUtil.padTo32Digits(hexMember);
                                    if (!TextUtils.isEmpty(hexMember) && !uniquePersons.contains(hexMember)) {
                                        newPersonsCount++;
                                    }
                                }

                                // 检查添加后是否会超过10人限制
                                if (uniquePersons.size() + newPersonsCount > 10) {
                                    ToastUtil.initToast(getString(R.string.分享加密不能超过10人));
                                } else {
                                    view.tvCheck.setSelected(true);
                                    // All of the group's members are appended, including any
                                    // already present, so selectUserList can hold repeated entries
                                    // while the cap counts only distinct IDs.
                                    for (int i = 0; i < selectGroupById.size(); i++) {
                                        String hexMember = FileMoveUtil.stringToHexString(selectGroupById.get(i));
                                        hexMember = FileMoveUtil.padTo32Digits(hexMember);
                                        selectUserList.add(Arrays.asList(hexMember));
                                    }
                                    isGroup[0] = true;
                                }

                            }

                        }
                    });
                    return null;
                }
        );
        binding.setAdapter2(adapter2);
        // 切换按钮
        binding.linLocalFile.setSelected(true);
        binding.tvLocalFile.setTextSize(18);
        binding.tvSecurityZone.setTextSize(13);
        binding.linSecurityZone.setSelected(false);
        binding.recyclerViewPerson.setVisibility(View.VISIBLE);
        binding.recyclerViewGroup.setVisibility(View.GONE);

        ObjExtensionKt.onClicked(binding.linLocalFile, v -> {
            binding.linLocalFile.setSelected(true);
            binding.tvLocalFile.setTextSize(18);
            binding.tvSecurityZone.setTextSize(13);
            binding.linSecurityZone.setSelected(false);
            binding.recyclerViewPerson.setVisibility(View.VISIBLE);
            binding.recyclerViewGroup.setVisibility(View.GONE);
            return null;
        });
        ObjExtensionKt.onClicked(binding.linSecurityZone, v -> {
            binding.linSecurityZone.setSelected(true);
            binding.tvSecurityZone.setTextSize(18);
            binding.tvLocalFile.setTextSize(13);
            binding.linLocalFile.setSelected(false);
            binding.recyclerViewPerson.setVisibility(View.GONE);
            binding.recyclerViewGroup.setVisibility(View.VISIBLE);
            return null;
        });
        //显示
        dialog.show();


    }

    /**
     * 分享逻辑 （已解密文件加密 与 加密文件分享用户）
     */
    private void shareFile(String filePath, String newFileName) {
        // Share encryption for one file. f3 files are encrypted for the chosen recipients straight
        // away; f2 files first need their key from the device, so this method only sends the
        // request and the bleResultData observer finishes the share. Any other type does nothing.
        int fileType = OwnerSdkSafeCaller.appOwnerFileType(filePath);
        String s = String.format("%02x", fileType);
        String myKey = MMKV.defaultMMKV().getString("myKey", ""); // 用户主密钥

        byte[][] users = FileMoveUtil.convertToByteArray(selectUserList); // 分享用户列表
        byte[] prvKey = FileMoveUtil.hexStringToByteArray(myKey);


        if (s.equals("f3")) {
            String zhanPath = FileMoveUtil.getFolderPathIfExists(getMContext(), "文件栈");
            String outputPath = FileMoveUtil.replaceFilePathPrefix(filePath, zhanPath);
            // Output goes to a unique temporary name in 文件栈 and is renamed to newFileName_time
            // after a successful encryption.
            outputPath = buildUniqueShareTempPath(outputPath);
            if (TextUtils.isEmpty(outputPath)) {
                ToastUtil.initToast(getString(R.string.分享失败));
                return;
            }
            int result = OwnerSdkSafeCaller.appOwnerShareFileEncryptFileEncrypted(filePath, outputPath, selectUserList.size(), users, prvKey);
            if (result == 0) {
                String mCurrentTime = mViewModel.getCurrentTime(); //添加时间戳 与原文件区别
                String renamedPath = FileMoveUtil.renameFileKeepLastExtension(outputPath, newFileName + "_" + (mCurrentTime));
                addShareData(renamedPath, newFileName + "_" + mCurrentTime, 2);
                isShowSelectIv = false;
                // The list is refreshed here without initSecurityData, so selectData is not
                // cleared by this refresh.
                List<FileBean> fileBeans = getSortedSecurityFiles(status);
                mViewModel.fileBeanList.set(fileBeans);
                mobileReminderDialog(newFileName + "_" + mCurrentTime, zhanPath);
                mViewModel.loneClickState.setValue(false);
                EventBus.getDefault().post(new _RefreshShareBtn(false));
            } else {
                ToastUtil.initToast(getString(R.string.分享失败));
            }
        } else if (s.equals("f2")) {
            BluetoothBean bluetoothBean = new BluetoothBean(
                    "0000ff00-0000-1000-8000-00805f9b34fb",
                    "0000ff10-0000-1000-8000-00805f9b34fb",
                    BluetoothUtils.getBluetoothBean().getMac()
            );
            BluetoothUtils.setBluetoothBean(bluetoothBean);
            mViewModel.initLis();
            // Marks the pending reply as a share, so the observer takes its encryption branch and
            // reads the decFilePath and newFileName stored below.
            bleResultDataType = "share_f2";
            int keyLength = 128;   // 密钥长度
            byte[] outKey = new byte[keyLength];
            int result = OwnerSdkSafeCaller.appOwnerParseSharedFileKey(filePath, outKey, prvKey);
            if (result == 0) {
                this.decFilePath = filePath;
                this.newFileName = newFileName;
                String hex = FileMoveUtil.bytesToHex(outKey);
                BluetoothUtils.sendData(("1030" + hex).toUpperCase());
            }

        }

    }

    /**
     * 添加分享文件到本地
     *
     * @param fileNamePath 分享文件路径
     * @param newFileName  分享文件名称
     * @param recordType   记录类型
     */
    public void addShareData(String fileNamePath, String newFileName, int recordType) {
        // Appends one share record to the JSON list stored under MMKV "shareFileFolder", starting
        // a new list when none is stored. Type is stored as lowercase "moopg", and the time comes
        // from FileMoveUtil.DATE_FORMAT.
        List<FileBean> datas = new ArrayList<>();
        String json = MMKV.defaultMMKV().getString("shareFileFolder", "");
        if (!json.isEmpty()) {
            datas = new Gson().fromJson(json, new TypeToken<List<FileBean>>() {
            }.getType());
        }
        FileBean fileBean = new FileBean();
        fileBean.path = fileNamePath;
        fileBean.name = newFileName;
        fileBean.time = FileMoveUtil.DATE_FORMAT.format(new Date());
        fileBean.type = "moopg";
        fileBean.recordType = recordType;
        // 获取文件大小
        File file = new File(fileNamePath);
        // File.length() returns 0 for a missing file, so a record can show a zero size.
        fileBean.size = FileMoveUtil.formatFileSize(file.length());
        datas.add(fileBean);
        MMKV.defaultMMKV().putString("shareFileFolder", new Gson().toJson(datas));
    }

    /**
     * Adds "__share_tmp_<millis>" before the last extension and, while that file exists, tries
     * "_1", "_2" and so on. Example: base ".../a.pdf", marker taken → "..._1" is tried next. Null
     * is returned for an empty base path or when building a name fails.
     */
    private String buildUniqueShareTempPath(String basePath) {
        if (TextUtils.isEmpty(basePath)) {
            return null;
        }
        String uniqueMarker = "__share_tmp_" + System.currentTimeMillis();
        String candidate = FileMoveUtil.buildFilePathKeepLastExtension(basePath, uniqueMarker);
        if (TextUtils.isEmpty(candidate)) {
            return null;
        }
        int suffix = 0;
        while (new File(candidate).exists()) {
            suffix++;
            candidate = FileMoveUtil.buildFilePathKeepLastExtension(basePath, uniqueMarker + "_" + suffix);
            if (TextUtils.isEmpty(candidate)) {
                return null;
            }
        }
        return candidate;
    }

    private void initSelectFolder(List<String> folderList) {
        // With no folders, nothing changes: any picker built earlier, and its list, stays in
        // place.
        if (folderList == null || folderList.size() == 0) {
            return;
        }
        selectedFolderPosition = -1;
        folderSelectDialog = new BottomDialog<>(getMContext());
        folderSelectDialog.setLayout(R.layout.dialog_select_folder);
        folderSelectDialog.setOutsideTouchCancel(true);
        folderSelectDialog.setWidthPercent(1f);
        folderSelectDialog.setHeightPercent(0.33f);

        DialogSelectFolderBinding binding = folderSelectDialog.getBinding();
        // 设置标题与移动入口弹窗一致（优先复用当前弹窗标题，保证进入弹窗后同名一致）
        if (moveBinding != null) {
            binding.tvTitle.setText(moveBinding.tvTitle.getText().toString());
        } else {
            binding.tvTitle.setText(getString(R.string.安全区)); // 兜底方案
        }

        folderSelectAdapter = new BaseAdapter<>(getMContext(), R.layout.item_select_folder, (view, m, item, position) -> {
            view.tvFolderName.setText(item);

            // 设置选中状态
            boolean isSelected = position == selectedFolderPosition;
            m.itemView.setSelected(isSelected);

            // 设置点击事件
            m.itemView.setOnClickListener(v -> {
                int previousSelected = selectedFolderPosition;
                selectedFolderPosition = position;

                // 通知RecyclerView更新选中状态
                if (previousSelected >= 0 && previousSelected < folderSelectAdapter.getItemCount()) {
                    folderSelectAdapter.notifyItemChanged(previousSelected);
                }
                folderSelectAdapter.notifyItemChanged(position);
            });
            return null;
        });

        folderSelectAdapter.submitList(folderList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getMContext()));
        binding.recyclerView.setAdapter(folderSelectAdapter);

        // 取消
        binding.tvCancel.setOnClickListener(v -> {
            folderSelectDialog.dismiss();
            moveDialog.show();
        });

        // 确定
        binding.tvConfirm.setOnClickListener(v -> {
            if (selectedFolderPosition >= 0 && selectedFolderPosition < folderList.size()) {
                String folderName = folderList.get(selectedFolderPosition);
                moveBinding.etInputFileName.setText(folderName);
                folderSelectDialog.dismiss();
                moveDialog.show();
            } else {
                ToastUtil.initToast(getString(R.string.请选择文件夹));
            }
        });

    }

    // 删除确认弹窗
    public void deleteDialog() {
        // Confirm deletes whatever selectData holds at the moment of the tap.
        SuperNoDismissDialog<DialogDeleteFileBinding> delete = new SuperNoDismissDialog<>(getMContext());
        delete.setLayout(R.layout.dialog_delete_file);
        delete.setWidthPercent(0.8f);
        DialogDeleteFileBinding deleteBinding = delete.getBinding();
        deleteBinding.tvDeleteCancel.setOnClickListener(v -> {
            delete.dismiss();
        });
        deleteBinding.tvDeleteCreate.setOnClickListener(v -> {
            deleteFile(selectData);
            delete.dismiss();

        });


        //显示
        delete.show();
    }

    //移动文件弹窗提示路径
    public void mobileReminderDialog(String name, String path) {
        // Tells the user where the result went: name and destination path, closed by its single
        // button.
        SuperNoDismissDialog<DialogMoveTipBinding> mobile = new SuperNoDismissDialog<>(getMContext());
        mobile.setLayout(R.layout.dialog_move_tip);
        mobile.setWidthPercent(0.8f);
        DialogMoveTipBinding mobileBinding = mobile.getBinding();
        mobileBinding.tvFileName.setText(name);
        mobileBinding.tvFilePath.setText(path);

        mobileBinding.tvConfirm.setOnClickListener(v -> {
            mobile.dismiss();
        });

        //显示
        mobile.show();
    }


    /**
     * 使用FileUploadManager进行文件上传
     */
    private void uploadFilesWithManager(List<FileBean> filesToUpload, LoadingDialog loadingDialog) {
        // Upload route through FileUploadManager. Files over the size limit are dropped first; if
        // nothing is left, the loading dialog closes at once. FileUploadManager drives the
        // uploads, asks this fragment for upload permission per file and reports the uploaded
        // files at the end.
        List<FileBean> validFilesToUpload = filterUploadableFiles(filesToUpload);
        if (validFilesToUpload.isEmpty()) {
            loadingDialog.dismiss();
            return;
        }
        fileUploadManager.uploadFiles(
                validFilesToUpload,
                loadingDialog,
                // 权限检查回调 - 通过 MainVm 检查上传权限
                (userId, fileBytes, fileName, callback) -> {
                    mViewModel.uploadPermission(userId, fileBytes, fileName, result -> {
                        callback.onResult(result);
                        return null;
                    });
                },
                // 上传完成回调
                uploadedFiles -> {
                    // Records are saved only when at least one file went up. Both branches reset
                    // the button label and select mode; the getContext checks skip UI work when
                    // the fragment has been detached.
                    if (uploadedFiles != null && !uploadedFiles.isEmpty()) {
                        // 保存上传记录
                        mViewModel.saveUpFiles(uploadedFiles, userId, result -> {
                            if (getContext() == null) return null;
                            ToastUtil.initToast("上傳成功");
                            LiveDataBus.get().with("cloud_space_refresh").postValue(true);
                            mViewModel.upLoadBtnText.setValue(getString(R.string.一键上传云空间));
                            isShowSelectIv = false;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            return null;
                        });
                    } else {
                        if (getContext() == null) return;
                        mViewModel.upLoadBtnText.setValue(getString(R.string.一键上传云空间));
                        isShowSelectIv = false;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
        );
    }

    /**
     * 上传云空间提示
     */
    public void uploadCloudSpaceReminderDialog(List<FileBean> filesToUpload) {
        // 防止重复创建弹窗
        if (uploadReminderDialog != null) {
            return;
        }

        uploadReminderDialog = new SuperNoDismissDialog<>(getMContext());
        uploadReminderDialog.setLayout(R.layout.dialog_upload_clocd_one_key);
        uploadReminderDialog.setWidthPercent(0.8f);

        DialogUploadClocdOneKeyBinding binding = uploadReminderDialog.getBinding();

        binding.tvCancel.setOnClickListener(v -> {
            uploadReminderDialog.dismiss();
            uploadReminderDialog = null;
        });

        binding.tvConfirm.setOnClickListener(v -> {
            // The loading dialog is attached to the activity currently on top, and it is closed by
            // upLoadFiles or finishBatchUpload.
            LoadingDialog loadingDialog = new LoadingDialog(ActicityUtils.getAppManager().currentActivity());
            loadingDialog.show();
            upLoadFiles(filesToUpload, loadingDialog);
            uploadReminderDialog.dismiss();
            uploadReminderDialog = null;
        });

        uploadReminderDialog.show();
    }

    /**
     * Save requests gathered during one upLoadFiles batch; cleared at the start of a batch and
     * after a successful save.
     */
    public List<SaveFileRequest> saveFileRequests = new ArrayList<>();

    /**
     * Runs once, when the last file of a batch has either uploaded, been cancelled or failed. It
     * closes the loading dialog and saves the collected records in one saveUpFiles call; with
     * nothing collected it only resets the UI.
     */
    private void finishBatchUpload(LoadingDialog loadingDialog) {
        if (getContext() == null) return;
        loadingDialog.dismiss();
        if (!saveFileRequests.isEmpty()) {
            mViewModel.saveUpFiles(saveFileRequests, userId, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String message) {
                    if (getContext() == null) return null;
                    ToastUtil.initToast("上傳成功");
                    LiveDataBus.get().with("cloud_space_refresh").postValue(true);
                    saveFileRequests.clear();
                    mViewModel.upLoadBtnText.setValue(getString(R.string.一键上传云空间));
                    isShowSelectIv = false;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    return null;
                }
            });
        } else {
            mViewModel.upLoadBtnText.setValue(getString(R.string.一键上传云空间));
            isShowSelectIv = false;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Per-file route: each valid file gets a permission check and upload. The one-element array is
     * a counter shared by all callbacks; each file decrements it once when it finishes, fails or
     * is cancelled, and reaching 0 finishes the batch. Example: 3 files → 3 → 2 → 1 → 0.
     */
    private void upLoadFiles(List<FileBean> data, LoadingDialog loadingDialog) {
        List<FileBean> validFiles = filterUploadableFiles(data);
        if (validFiles.isEmpty()) {
            loadingDialog.dismiss();
            return;
        }
        int[] file = {validFiles.size()};
        saveFileRequests.clear();
        for (int i = 0; i < validFiles.size(); i++) {
            FileBean fileBean = validFiles.get(i);
            if (fileBean != null) {
                checkPermissionAndUpload(fileBean, file, loadingDialog);
            } else {
                file[0]--;
            }
        }
    }

    private void checkPermissionAndUpload(FileBean fileBean, int[] remainingFiles, LoadingDialog loadingDialog) {
        // The size sent for the permission check is parsed from the display string in
        // fileBean.size, not read from the file.
        String strFileGoBytes = String.valueOf(getFileBytes(fileBean));
        mViewModel.uploadPermission(userId, strFileGoBytes, fileBean.name, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean result) {
                if (getContext() == null) return null;
                if (result) {
                    uploadFileExample(fileBean, () -> {
                        remainingFiles[0]--;
                        if (remainingFiles[0] == 0) {
                            finishBatchUpload(loadingDialog);
                        }
                    });
                } else {

                    // A refusal opens the rename dialog. A new name retries the check with the
                    // same counter, so the file still counts once; cancelling counts it as done.
                    showUploadRenameDialog(fileBean, (renamedFileBean) -> {
                        checkPermissionAndUpload(renamedFileBean, remainingFiles, loadingDialog);
                        return null;
                    }, () -> {
                        remainingFiles[0]--;
                        ToastUtil.initToast("文件 " + fileBean.name + " 已取消上傳");
                        if (remainingFiles[0] == 0) {
                            finishBatchUpload(loadingDialog);
                        }
                    });
                }
                return null;
            }
        });
    }

    /**
     * Keeps up to two trailing extensions of the old name. Example: "report.pdf.moopg" →
     * ".pdf.moopg", so input "q3" gives "q3.pdf.moopg"; "a.txt" keeps ".txt"; a name with no dot,
     * or only a leading one, keeps none.
     */
    private void showUploadRenameDialog(FileBean fileBean, Function1<FileBean, Unit> onSuccess, Runnable onCancel) {
        SuperNoDismissDialog<DialogRestFileNameBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(R.layout.dialog_rest_file_name);
        dialog.setWidthPercent(0.8f);
        dialog.setOutsideTouchCancel(false);
        DialogRestFileNameBinding binding = dialog.getBinding();
        binding.tvOriginalName.setText(fileBean.name);
        binding.tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (onCancel != null) onCancel.run();
        });
        binding.tvConfirm.setOnClickListener(v -> {
            String inputName = binding.etNewName.getText().toString().trim();
            if (TextUtils.isEmpty(inputName)) {
                ToastUtil.initToast(getString(R.string.请输入新文件名));
                return;
            }
            String originalName = fileBean.name;
            int lastDotIndex = originalName.lastIndexOf('.');
            String secondSuffix = "";
            if (lastDotIndex > 0) {
                int secondLastDotIndex = originalName.lastIndexOf('.', lastDotIndex - 1);
                if (secondLastDotIndex > 0) {
                    secondSuffix = originalName.substring(secondLastDotIndex);
                } else {
                    secondSuffix = originalName.substring(lastDotIndex);
                }
            }
            String newFullName = inputName + secondSuffix;
            // Only the name changes; path, type, size and time are copied, so the upload reads the
            // same local file under the new remote name.
            FileBean newFileBean = new FileBean(newFullName, fileBean.path, fileBean.type, fileBean.size, fileBean.time);
            dialog.dismiss();
            onSuccess.invoke(newFileBean);
        });
        dialog.show();
    }

    /**
     * 显示VIP续费提示对话框（跳转购买URL）
     */
    private void showVipReminderDialog() {
        SuperNoDismissDialog<DialogVipReminderBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(R.layout.dialog_vip_reminder);
        dialog.setWidthPercent(0.8f);

        DialogVipReminderBinding binding = dialog.getBinding();

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "shengji" is sent to getUpgradeUrl as given; the returned URL opens in
                // WebViewActivity.
                mViewModel.getUpgradeUrl("shengji", new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        //跳转到续费页面
                        Intent intent = new Intent(getMContext(), WebViewActivity.class);
                        intent.putExtra("url", s);
                        startActivity(intent);
                        return null;
                    }
                });
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Uploads one file to userId/name and, on success, queues a SaveFileRequest for
     * finishBatchUpload. Every outcome (too large, success, error) runs onUploadSuccess, so the
     * batch counter always reaches zero.
     */
    private void uploadFileExample(FileBean fileBean, Runnable onUploadSuccess) {
        // Size check uses the real file length when the file exists and falls back to the parsed
        // size string.
        long finalGoBytes = resolveUploadFileBytes(fileBean);
        if (finalGoBytes > MAX_CLOUD_UPLOAD_FILE_SIZE_BYTES) {
            ToastUtil.initToast("上傳文件不能超過2G");
            if (onUploadSuccess != null) {
                onUploadSuccess.run();
            }
            return;
        }

        String cosPath = userId + "/" + fileBean.name;
        String localPath = fileBean.path;
        cosTransferManager.uploadFile(cosPath, localPath, new COSTransferManager.UploadCallback() {
            @Override
            public void onSuccess(String uploadUrl) {
                Activity activity = getActivity();
                if (activity == null) return;
                // Transfer callbacks are handed to the UI thread before they touch
                // saveFileRequests or show toasts; a detached fragment drops the result.
                activity.runOnUiThread(() -> {
                    SaveFileRequest saveFileRequest = new SaveFileRequest();
                    saveFileRequest.setFilename(fileBean.name);
                    // The stored path is the part after the hidden folder. When the file was
                    // renamed for upload, replace swaps every occurrence of the local file name in
                    // that path for the new name; with no usable part, the bare name is used.
                    String filePath = FileMoveUtil.extractPathAfterHiddenFolder(fileBean.path);
                    if (filePath == null || filePath.isEmpty()) {
                        filePath = fileBean.name;
                    } else {
                        String localFileName = FileMoveUtil.getFileName(fileBean.path);
                        if (!localFileName.equals(fileBean.name)) {
                            filePath = filePath.replace(localFileName, fileBean.name);
                        }
                    }
                    saveFileRequest.setFilepath("/" + filePath);
                    saveFileRequest.setFiletype(fileBean.type);
                    saveFileRequest.setSize(String.valueOf(finalGoBytes));
                    saveFileRequest.setOsspath(uploadUrl);
                    saveFileRequests.add(saveFileRequest);
                    onUploadSuccess.run();
                });
            }

            @Override
            public void onProgress(long complete, long target) {
                // Integer percent of bytes sent. Example: 512 of 2048 → 25.
                int progress = (int) (complete * 100 / target);
                Log.d("COSUpload", "上傳進度: " + progress + "%");
            }

            @Override
            public void onError(String errorMessage) {
                Log.e("COSUpload", "上傳失敗: " + errorMessage);
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    ToastUtil.initToast("上傳失敗: " + errorMessage);
                    if (onUploadSuccess != null) {
                        // Failures still run the callback so the batch counter reaches zero and
                        // the loading dialog closes.
                        onUploadSuccess.run();
                    }
                });

            }

            @Override
            public void onStateChanged(TransferState state) {
                Log.d("COSUpload", "狀態變化: " + state.name());
            }
        });
    }

    /**
     * Parses a display size such as "1.5 MB" into bytes with 1024 steps. Example: 1.5 × 1024 ×
     * 1024 = 1,572,864; "12kb" → 12,288 because the unit is uppercased. An unknown unit, a bad
     * number or text that does not match the pattern gives 0.
     */
    private static long getFileBytes(FileBean data) {
        String strFileGo = data.size.trim();
        String regex = "([\\d.]+)\\s*([A-Za-z]+)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(strFileGo);
        long sizeInBytes = 0;
        if (matcher.matches()) {
            try {
                double numericValue = Double.parseDouble(matcher.group(1));
                String unit = matcher.group(2).toUpperCase();
                switch (unit) {
                    case "B":
                        sizeInBytes = (long) numericValue;
                        break;
                    case "KB":
                        sizeInBytes = (long) (numericValue * 1024);
                        break;
                    case "MB":
                        sizeInBytes = (long) (numericValue * 1024 * 1024);
                        break;
                    case "GB":
                        sizeInBytes = (long) (numericValue * 1024 * 1024 * 1024);
                        break;
                    default:
                        Log.e("SizeConvert", "未知單位: " + unit);
                }
            } catch (NumberFormatException e) {
                Log.e("SizeConvert", "數值解析失敗: " + strFileGo, e);
            }
        } else {
            Log.e("SizeConvert", "格式錯誤: " + strFileGo);
        }
        long finalGoBytes = sizeInBytes;
        return finalGoBytes;
    }

    /**
     * Drops null entries and files above 2 GiB, keeping order; at most one toast is shown, however
     * many files were dropped.
     */
    private List<FileBean> filterUploadableFiles(List<FileBean> filesToUpload) {
        List<FileBean> filtered = new ArrayList<>();
        if (filesToUpload == null || filesToUpload.isEmpty()) {
            return filtered;
        }
        boolean hasOverLimit = false;
        for (FileBean fileBean : filesToUpload) {
            if (fileBean == null) {
                continue;
            }
            long fileBytes = resolveUploadFileBytes(fileBean);
            if (fileBytes > MAX_CLOUD_UPLOAD_FILE_SIZE_BYTES) {
                hasOverLimit = true;
                continue;
            }
            filtered.add(fileBean);
        }
        if (hasOverLimit) {
            ToastUtil.initToast("超過2G的文件無法上傳");
        }
        return filtered;
    }

    /**
     * Prefers the real length of the file on disk and falls back to the parsed display size when
     * the path is empty or the file is missing; null gives 0.
     */
    private long resolveUploadFileBytes(FileBean fileBean) {
        if (fileBean == null) {
            return 0;
        }
        if (!TextUtils.isEmpty(fileBean.path)) {
            File file = new File(fileBean.path);
            if (file.exists()) {
                return file.length();
            }
        }
        return getFileBytes(fileBean);
    }

    /**
     * 云空间未登录提示弹窗
     */
    public void loginCloudSpaceReminderDialog() {
        // Start of cloud login: confirm switches the Bluetooth channel and opens the PIN dialog.
        // Success comes back through isPinSuccess and the userInfo observer.
        SuperNoDismissDialog<DialogLoginClocdSpaceBinding> loginReminderDialog = new SuperNoDismissDialog<>(getMContext());
        loginReminderDialog.setLayout(R.layout.dialog_login_clocd_space);
        loginReminderDialog.setWidthPercent(0.8f);
        DialogLoginClocdSpaceBinding binding = loginReminderDialog.getBinding();
        //设置取消按钮回调
        binding.tvCancel.setOnClickListener(v -> {
            loginReminderDialog.dismiss();
        });
        binding.tvConfirm.setOnClickListener(v -> {
            // 切换蓝牙服务与特征值
            BluetoothBean bluetoothBean = new BluetoothBean(
                    "0000ff00-0000-1000-8000-00805f9b34fb",
                    "0000ff01-0000-1000-8000-00805f9b34fb",
                    BluetoothUtils.getBluetoothBean().getMac()
            );
            BluetoothUtils.setBluetoothBean(bluetoothBean);

            // 弹出密码输入弹窗
            initCheckPinDialog();

            // 关闭提示弹窗
            loginReminderDialog.dismiss();
        });

        loginReminderDialog.show();
    }

    private void initCheckPinDialog() {
        SuperNoDismissDialog<DialogCheckPinBinding> dialog = new SuperNoDismissDialog<>(getMContext(), com.bratetra.common.R.style.DialogThemeSafe);
        dialog.setLayout(R.layout.dialog_check_pin);
        dialog.setWidthPercent(0.8f);
        dialog.setOutsideTouchCancel(false);
        DialogCheckPinBinding binding = dialog.getBinding();
        //密码明文显示
        binding.cbPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.cbPwd.setChecked(isChecked);
            if (isChecked) {
                binding.edPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                binding.edPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });

        //取消
        binding.tvCancel.setOnClickListener(v -> {
            // Cancel resets the view model's resultType to an empty string.
            mViewModel.resultType = "";
            dialog.dismiss();
        });

        //确认
        binding.tvConfirm.setOnClickListener(v -> {
            // An empty PIN is ignored and the dialog stays open.
            if (TextUtils.isEmpty(binding.edPwd.getText().toString())) {
                return;
            }

            dialog.dismiss();
            // initListener runs before anything is sent, so the reply to the PIN command can be
            // received.
            mViewModel.initListener();
            String strPwd = FileMoveUtil.stringToAsciiHex(binding.edPwd.getText().toString());
            // The hex form of the PIN is padded with '0' to 24 characters. Example: 8 hex
            // characters get 16 zeros. Longer input is left as it is.
            if (strPwd.length() < 24) { // 24个字符 12个字节
                StringBuilder sb = new StringBuilder(strPwd);
                while (sb.length() < 24) {
                    sb.append('0');
                }
                strPwd = sb.toString();
            }
            // The 13-byte frame is 0x01 followed by the bytes from hexStringTo7Bytes, copied from
            // index 1 on.
            byte[] in = new byte[13];
            in[0] = 0x01;
            byte[] hexStringTo6Bytes = FileMoveUtil.hexStringTo7Bytes(strPwd);
            int index = 0;
            for (byte hexStringTo6Byte : hexStringTo6Bytes) {
                in[++index] = hexStringTo6Byte;
            }
            byte[] out = new byte[16];
            int[] outLen = new int[16];
            // Encrypts the frame into out; only a result of 0 sends the "1012" command followed by
            // the hex of all 16 output bytes.
            int result = JNIBridge.appEncryptBLEData(in, in.length, out, outLen);

            if (result == 0) {
                String hexString = FileMoveUtil.bytesToHex(out);
                // 发送验证 PIN 命令
                String command = "1012" + hexString;
                BluetoothUtils.sendData(command.toUpperCase());
            }

        });

        //显示
        dialog.show();
    }

    /**
     * The dialog is created on first use and shown only when it is not already showing. Hiding it
     * also drops the instance, so the next show builds a new one.
     */
    private void showDownOkDialog(Boolean show) {
        if (show) {
            if (downOkDialog == null) {
                downOkDialog = new SuperNoDismissDialog<>(getMContext());
                downOkDialog.setLayout(R.layout.dialog_down_ok);
                downOkDialog.setOutsideTouchCancel(false);
                downOkDialog.setWidthPercent(0.8f);
                DialogDownOkBinding binding = downOkDialog.getBinding();
            }
            if (!downOkDialog.isShowing()) {
                downOkDialog.show();
            }
        } else {
            if (downOkDialog != null && downOkDialog.isShowing()) {
                downOkDialog.dismiss();
                downOkDialog = null;
            }
        }
    }

    private SuperNoDismissDialog<DialogResetFileNameBinding> resettingFileNameDialog; // 重命名窗口

    /**
     * Rename dialog for the single selected file. Any open copy is closed first. Input is limited
     * to 20 characters without whitespace, the new name keeps up to two trailing extensions of the
     * old one, and a clash with another file in the same folder is refused.
     */
    private void showResetFileNameDialog() {
        if (resettingFileNameDialog != null && resettingFileNameDialog.isShowing()) {
            resettingFileNameDialog.dismiss();
        }
        resettingFileNameDialog = new SuperNoDismissDialog<>(getMContext());
        resettingFileNameDialog.setLayout(R.layout.dialog_reset_file_name);
        resettingFileNameDialog.setWidthPercent(0.8f);
        DialogResetFileNameBinding binding = resettingFileNameDialog.getBinding();

        // Length after the edit = current length − replaced span + inserted span. Example: 18
        // characters, nothing selected, pasting 3 → 21 > 20, so "" rejects the insert; null
        // accepts it unchanged.
        InputFilter lengthFilter = (source, start, end, dest, dstart, dend) -> {
            // 计算替换后的新长度
            int newLength = dest.length() - (dend - dstart) + (end - start);
            if (newLength > 20) {
                ToastUtil.initToast(getString(R.string.文件名过长));
                return "";
            }
            return null;
        };

        // An inserted chunk containing any whitespace is rejected as a whole.
        InputFilter spaceFilter = (source, start, end, dest, dstart, dend) -> {
            if (source != null) {
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
            }
            return null;
        };

        // 可以添加多个过滤器，用逗号分隔
        binding.edFileName.setFilters(new InputFilter[]{lengthFilter, spaceFilter});

        // 取消按钮
        binding.tvCancel.setOnClickListener(v -> {
            resettingFileNameDialog.dismiss();
        });

        // 确认按钮
        binding.tvConfirm.setOnClickListener(v -> {

            String newFileName = binding.edFileName.getText().toString().trim();

            if (TextUtils.isEmpty(newFileName)) {
                ToastUtil.initToast(getString(R.string.请输入文件名));
                return;
            }

            String originalFilePath = selectData.get(0).path; // 获取当前要重命名的文件路径
            LogUtil.i("重命名文件", "path:" + originalFilePath);

            File originalFile = new File(originalFilePath);
            String folderPath = originalFile.getParent();
            String fullFileName = originalFile.getName();

            String prefix = newFileName;
            String suffix = "";
            // Example: "photo.jpg.moopg" keeps ".jpg.moopg", so input "trip" is checked as
            // "trip.jpg.moopg"; "a.txt" keeps ".txt".
            int lastDotIndex = fullFileName.lastIndexOf('.');
            if (lastDotIndex > 0) {
                int secondLastDotIndex = fullFileName.lastIndexOf('.', lastDotIndex - 1);
                if (secondLastDotIndex > 0) {
                    suffix = fullFileName.substring(secondLastDotIndex);
                } else {
                    suffix = fullFileName.substring(lastDotIndex);
                }
            }
            // 完整的新文件名
            String finalFileName = prefix + suffix;

            // --- 文件存在验证 ---
            if (folderPath != null) {
                File newFile = new File(folderPath, finalFileName);
                if (newFile.exists()) {
                    // 只有当新文件名与原文件名不同时，才提示已存在
                    if (!newFile.getAbsolutePath().equals(originalFile.getAbsolutePath())) {
                        ToastUtil.initToast(getString(R.string.当前文件已存在));
                        return;
                    }
                }
            }

            // 使用工具方法重命名文件
            String newFilePath = FileMoveUtil.renameFileKeepLastExtension(originalFilePath, newFileName);

            if (TextUtils.isEmpty(newFilePath)) {
                ToastUtil.initToast(getString(R.string.重命名失败));
                return;
            }

            LogUtil.i("重命名文件", "newPath:" + newFilePath);


            // 关闭弹窗并刷新列表
            resettingFileNameDialog.dismiss();
            // The reload also clears selectData and leaves select mode.
            initSecurityData(status);


        });

        resettingFileNameDialog.show();
    }

    /**
     * 显示VIP已过期提示对话框
     * 用户点击确认后，退出云空间并跳转到购买页面
     */
    private void showVipExpiredDialog() {
        // Blocking dialog: it cannot be cancelled, touching outside does nothing, and the key
        // listener consumes the back key by returning true for it. Both buttons clear
        // VipExpiredDialogManager's state and leave cloud space; confirm also fetches the
        // "xinquanyi" URL and opens it.
        SuperNoDismissDialog<DialogVipExpiredBinding> vipDialog = new SuperNoDismissDialog<>(getMContext());
        vipDialog.setLayout(R.layout.dialog_vip_expired);
        vipDialog.setWidthPercent(0.8f);
        vipDialog.setOutsideTouchCancel(false);
        vipDialog.setCancelable(false);
        vipDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        DialogVipExpiredBinding binding = vipDialog.getBinding();
        //设置取消按钮回调
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipExpiredDialogManager.getInstance().clear();
                exitCloudSpaceFromSecurityZone();
                vipDialog.dismiss();
            }
        });

        // 确认按钮
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用户点击确认后，清除管理器的弹窗状态
                VipExpiredDialogManager.getInstance().clear();
                exitCloudSpaceFromSecurityZone();
                vipDialog.dismiss();
                // 获取升级 URL 并跳转到购买页面
                mViewModel.getUpgradeUrl("xinquanyi", new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        //跳转到续费页面
                        Intent intent = new Intent(getMContext(), WebViewActivity.class);
                        intent.putExtra("url", s);
                        startActivity(intent);
                        return null;
                    }
                });
            }
        });
        vipDialog.show();
    }

    /**
     * Logs out and disconnects, then sets OUT_CLOUD_LOGIN to true synchronously through
     * LiveDataBus so its observers react.
     */
    private void exitCloudSpaceFromSecurityZone() {
        CloudSessionManager.getInstance().logoutAndDisconnect();
        LiveDataBus.get().with("OUT_CLOUD_LOGIN").setValue(true);
    }

    /**
     * Returns true only when user info is known and the manager reports VIP as expired; the
     * expired dialog has then been shown and the caller must stop.
     */
    private boolean checkVipExpiredAndExit() {
        if (userInfoBean != null && VipExpiredDialogManager.getInstance().isVipExpired(userInfoBean)) {
            showVipExpiredDialog();
            return true;
        }
        return false;
    }

    /**
     * 确保云空间连接或登录已就绪，然后继续上传
     */
    private void ensureCloudReadyAndContinueUpload() {
        // Ready means both the global cloud-space flag and the transfer manager's credentials. If
        // either is missing, a token is fetched, the credentials are loaded and this method runs
        // again. Next, user info is required before the upload continues.
        boolean sdkReady = Boolean.TRUE.equals(GlobalData.getInstance().getIsCloudSpaceReady().getValue()) && cosTransferManager.isCloudSpaceCredentialReady();
        if (!sdkReady) {
            pendingUploadAfterUserInfo = true;
            mViewModel.getTempToken(userId, (TempToken data) -> {
                cosTransferManager.initWithCloudSpaceCredentials(
                        data.getTempSecretId(),
                        data.getTempSecretKey(),
                        data.getTempToken()
                );
                ensureCloudReadyAndContinueUpload();
                return null;
            });
            return;
        }
        // 已登录，直接继续上传
        if (userInfoBean != null && userInfoBean.getInfo() != null) {
            continueUploadIfPending();
        } else {
            // 用户信息缺失时先获取用户信息
            pendingUploadAfterUserInfo = true;
            // The userInfo observer fetches a token and sees pendingUploadAfterUserInfo, which
            // resumes the upload.
            mViewModel.getUserInfo(userId);
        }
    }

    /**
     * 继续执行上传（在云空间登录后调用）
     */
    private void continueUploadIfPending() {
        // Upload step once cloud access is ready. It stops if there is nothing to send, pauses
        // while a VIP claim is pending, cancels on VIP expiry, drops "FILE" items, then uploads a
        // selection directly or shows a confirmation dialog for the whole list.
        if (pendingUploadFiles == null || pendingUploadFiles.isEmpty()) {
            clearPendingUpload();
            return;
        }

        // While the claim dialog is shown, the pending snapshot is kept, unlike the expiry branch
        // below, which clears it.
        if (VipClaimDialogManager.getInstance()
                .needClaimVip(userInfoBean)) {
            VipClaimDialogManager.getInstance()
                    .checkAndShowClaimDialog(
                            getMContext(),
                            userInfoBean,
                            () -> mViewModel.memberPickup(userId)
                    );
            return;
        }

        if (checkVipExpiredAndExit()) {
            clearPendingUpload();
            return;
        }

        List<FileBean> validPendingFiles = new ArrayList<>();
        for (FileBean fileBean : pendingUploadFiles) {
            if (!"FILE".equals(fileBean.type)) {
                validPendingFiles.add(fileBean);
            }
        }

        if (validPendingFiles.isEmpty()) {
            ToastUtil.initToast(getString(R.string.请选择文件));
            clearPendingUpload();
            return;
        }

        // A manual selection uploads at once; the whole-list case lets the user confirm or narrow
        // the files in FileUploadManager's dialog.
        if (pendingIsSelectMode) {
            LoadingDialog loadingDialog = new LoadingDialog(getMContext());
            loadingDialog.show();
            uploadFilesWithManager(validPendingFiles, loadingDialog);
        } else {
            fileUploadManager.showUploadConfirmDialog(
                    validPendingFiles,
                    filesToUpload -> {
                        LoadingDialog loadingDialog = new LoadingDialog(getMContext());
                        loadingDialog.show();
                        uploadFilesWithManager(filesToUpload, loadingDialog);
                    }
            );
        }
        // Clearing here does not affect the upload already started, because validPendingFiles is a
        // separate list.
        clearPendingUpload();
    }

    private void clearPendingUpload() {
        pendingUploadAfterUserInfo = false;
        pendingUploadFiles = null;
        pendingIsSelectMode = false;
    }

    /**
     * A copy of the current selection, or of the whole list, reloaded from disk when the shown
     * list is empty. The copy protects the snapshot from later clears of selectData or list
     * reloads.
     */
    private void preparePendingUpload() {
        pendingIsSelectMode = isShowSelectIv;
        if (pendingIsSelectMode) {
            pendingUploadFiles = new ArrayList<>(selectData);
            return;
        }
        List<FileBean> currentList = mViewModel.fileBeanList.get();
        if (currentList == null || currentList.isEmpty()) {
            currentList = getSortedSecurityFiles(status);
        }
        pendingUploadFiles = currentList == null ? new ArrayList<>() : new ArrayList<>(currentList);
    }

    @Override
    public void onDestroyView() {
        // Clears the pending upload so late network callbacks find nothing to resume, closes the
        // move dialog, and releases the dialog, adapter, JNI bridge and upload managers tied to
        // this view.
        super.onDestroyView();
        clearPendingUpload();
        if (moveDialog != null && moveDialog.isShowing()) {
            moveDialog.dismiss();
        }
        moveDialog = null;
        moveBinding = null;
        if (adapter != null) {
            // 释放 RecyclerView 资源
            adapter = null;
        }
        jniBridge = null;
        if (fileUploadManager != null) {
            fileUploadManager.cleanup();
            fileUploadManager = null;
        }
        cosTransferManager = null;
        if (selectData != null) {
            selectData.clear();
        }

    }
}
