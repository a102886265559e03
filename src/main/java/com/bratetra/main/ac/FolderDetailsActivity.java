/*
 * Shows the files inside one folder, either a plaintext folder on shared storage or a private
 * folder in the security area, and runs the actions on them: opening, sorting, multi-select,
 * system share, encrypted share to address-book contacts, move, delete, export, rename and upload
 * to cloud space. The list lives in the view model's fileBeanList, and loadFiles or
 * initSecurityData rebuild it after each change; both also clear the selection. Actions that need
 * a key from the Bluetooth device set bleResultDataType and clickPath, send a request, and finish
 * in the bleResultData observer. Cloud uploads pass through a PIN check, a user-info refresh, VIP
 * checks and temporary COS credentials before files are sent and then saved to the server.
 */
package com.bratetra.main.ac;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.bean.FileBean;
import com.bratetra.appBase.bean.GroupBean;
import com.bratetra.appBase.bean.PersonBean;
import com.bratetra.appBase.bean.SaveFileRequest;
import com.bratetra.appBase.bean.TempToken;
import com.bratetra.appBase.bean.UserInfoBean;
import com.bratetra.appBase.util.COSTransferManager;
import com.bratetra.appBase.util.CloudSessionManager;
import com.bratetra.appBase.util.DateUtils;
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
import com.bratetra.app_base.databinding.DialogDeleteFolderBinding;
import com.bratetra.app_base.databinding.DialogDownOkBinding;
import com.bratetra.app_base.databinding.DialogExportBinding;
import com.bratetra.app_base.databinding.DialogLightBinding;
import com.bratetra.app_base.databinding.DialogLoginClocdSpaceBinding;
import com.bratetra.app_base.databinding.DialogMoveBinding;
import com.bratetra.app_base.databinding.DialogMoveTipBinding;
import com.bratetra.app_base.databinding.DialogResetFolderNameBinding;
import com.bratetra.app_base.databinding.DialogRestFileNameBinding;
import com.bratetra.app_base.databinding.DialogSelectFolderBinding;
import com.bratetra.app_base.databinding.DialogShareFolderBinding;
import com.bratetra.app_base.databinding.DialogUploadClocdOneKeyBinding;
import com.bratetra.app_base.databinding.DialogVipExpiredBinding;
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
import com.bratetra.main.databinding.ActivityFolderDetailsBinding;
import com.bratetra.main.databinding.DialogAddressBookSelectHomeBinding;
import com.bratetra.main.vm.MainVm;
import com.bratetra.skeleton.util.LLLLLLLLLog;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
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

/**
 * Registered under this router path; the screen reads fileType, fileName, filePath and pageType
 * from the intent extras in initData, so callers must supply them.
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/main/FolderDetailsActivity")
public class FolderDetailsActivity extends BaseAiVBActivity<MainVm, ActivityFolderDetailsBinding> {
    /**
     * Largest upload accepted, 2 GiB: 2 × 1024 × 1024 × 1024 = 2,147,483,648 bytes. Both
     * filterUploadableFiles and uploadFileExample compare against it with a strict greater-than,
     * so a file of exactly this size still passes.
     */
    private static final long MAX_CLOUD_UPLOAD_FILE_SIZE_BYTES = 2L * 1024L * 1024L * 1024L;

    /**
     * When true, list rows show check boxes and taps toggle selection instead of opening files;
     * long press flips it, and the list loaders, successful shares and finished uploads set it
     * back to false.
     */
    private boolean isShowSelectIv = false;//是否显示 checkView
    private BaseAdapter adapter;//文件列表适配器
    private JNIBridge jniBridge;
    /**
     * Files picked in multi-select mode, in tap order; the bottom-bar actions read it. loadFiles
     * and initSecurityData empty it because the beans they replace are no longer shown.
     */
    public ArrayList<FileBean> selectData = new ArrayList<>();//选中的的内容文件

    private String folderPath;//文件夹路径
    private String userId;//用户id
    private UserInfoBean userInfoBean;
    private DialogLightBinding moveBinding;//移动到文件夹binding
    private SuperNoDismissDialog<DialogLightBinding> moveDialog;
    /**
     * Upload results collected during one upLoadFiles batch; uploadFileExample appends one per
     * successful COS upload, and finishBatchUpload sends them all to the server in one saveUpFiles
     * call before clearing them.
     */
    public List<SaveFileRequest> saveFileRequests = new ArrayList<>();
    /**
     * Chosen share recipients, each stored as a one-element list holding the id already passed
     * through normalizeShareRecipientId, so list equality can be used to find and remove a person.
     */
    public List<List<String>> selectUserList = new ArrayList<>();

    /**
     * Index of the highlighted row in the folder picker, or -1 when none is picked;
     * initSelectFolder resets it and the picker's confirm button checks it against the list
     * bounds.
     */
    private int selectedFolderPosition = -1;//选中文件夹
    private SuperNoDismissDialog<DialogDownOkBinding> downOkDialog;

    private COSTransferManager cosTransferManager;
    private FileUploadManager fileUploadManager;  // 用来做上传确认弹框

    /**
     * Sort state: status records which header was tapped last (0 none, 1 size, 2 time) and is also
     * passed as the sort type to the loaders; the two booleans say whether
     * getSortedFolderDetailsList keeps that order or reverses it.
     */
    private boolean isSizeAscending = true;
    private boolean isTimeDescending = true;
    private int status = 0;//0：默认，1：大小，2：时间

    String fileType;//文件类型
    String fileName;//文件夹名称
    String filePath;//文件夹路径
    String pageType;//0：明文区仓库文件夹，1：明文区隐私文件夹，2：安全区隐私文件夹

    /**
     * Path and display name of the file whose Bluetooth key request is in flight; set before the
     * request is sent and read in the bleResultData observer when the reply arrives.
     */
    public String clickPath = "";
    public String clickPathName = "";

    /**
     * Values set in this class are click_f2, move_f2 and share_f2; the observer treats any value
     * other than the first two as a share request.
     */
    public String bleResultDataType = "";//点击文件逻辑和收到蓝牙数据回复标记
    /**
     * Set when a cloud upload is requested before user info is known; the userInfo observer then
     * resumes the upload instead of showing the one-key upload prompt.
     */
    private boolean pendingUploadAfterUserInfo = false;
    /**
     * Target folder name for queued shared-file moves, passed to encryptedFile each time a key
     * reply arrives.
     */
    private String moveTargetFolderName = "";
    /**
     * State for moving shared-area files one at a time: the queue holds files still waiting for a
     * device key, the target path keeps the first successful destination, the failure flag records
     * any failed file, and the display name is shown in the summary dialog. finishMoveF2 resets
     * all of them.
     */
    private ArrayList<FileBean> moveF2Queue = new ArrayList<>();
    private String moveF2TargetFolderPath = null;
    private boolean moveF2HasFailure = false;
    private String moveF2DisplayFileName = "";

    @Override
    protected void initData() {
        // The stored user id and cached user info are read first because the upload manager below
        // and later cloud steps use them; userInfoBean stays null when nothing is cached and is
        // filled later by the userInfo observer.
        cosTransferManager = COSTransferManager.getInstance(getMContext());
        userId = MMKV.defaultMMKV().getString("userId", "");
        String userInfoJson = MMKV.defaultMMKV().getString("userInfo", "");
        if (!TextUtils.isEmpty(userInfoJson)) {
            userInfoBean = new Gson().fromJson(userInfoJson, UserInfoBean.class);
        }
        // The upload manager shares the COS transfer manager and the user id, so its uploads use
        // whatever credentials ensureCloudSpaceCosReady has loaded into that manager.
        fileUploadManager = new FileUploadManager(
                getMContext(), cosTransferManager, userId);

        getDefaultConfig().setTitle(R.string.folder_details)
                .setTitleRightText(getString(R.string.文件夹重命名))
                .setOnTitleRightClick(view -> {
                    // Compares the folder name from the intent with the localized file-stack name
                    // and refuses renaming on a match; other folders go to resetFolderName.
                    if (fileName.equals(getString(R.string.文件栈))) {
                        ToastUtil.initToast(getString(R.string.文件栈不能重命名));
                        return null;
                    }
                    resetFolderName(fileName);
                    return null;
                }).setOnTitleLeftClick(view -> {
                    finish();
                    return null;
                });
        folderPath = MMKV.defaultMMKV().getString("folderPath", "");
        jniBridge = new JNIBridge();
        //初始化数据
        Intent intent = getIntent();
        fileType = intent.getStringExtra("fileType");
        fileName = intent.getStringExtra("fileName");
        filePath = intent.getStringExtra("filePath");
        pageType = intent.getStringExtra("pageType");
        // pageType selects the data source: 0 and 1 read plaintext folders on a background thread
        // and show a share button, 2 reads the security area on the calling thread and turns the
        // same button into export.
        switch (pageType) {
            case "0":
            case "1":
                // Splits the folder path once on the parent of the public Documents directory and
                // shows the remainder; for example, with that parent at /storage/emulated/0, the
                // path /storage/emulated/0/Documents/A gives n[1] = /Documents/A.
                String[] n = filePath.split(Pattern.quote(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getParent()), 2);
                mBind.tvPath.setText(getString(R.string.路径) + fileName + "(" + n[1] + ")");
                loadFiles(0);
                mBind.tvShare.setText(getString(R.string.分享));
                mBind.tvShare.setDrawableTop(R.mipmap.icon_bottom_share);
                break;
            case "2":
                mBind.tvPath.setText(getString(R.string.路径) + fileName + "(" + getString(R.string.安全区) + ")");
                initSecurityData(0);
                mBind.tvShare.setText(getString(R.string.str_export));
                mBind.tvShare.setDrawableTop(R.mipmap.icon_ecport);
                break;
        }
        //设置大小状态选择
        mBind.tvFileSize.setDrawableRight(getMContext().getDrawable(R.drawable.icon_select));
        mBind.tvFileSize.setDrawableWidth(4);
        mBind.tvFileSize.setDrawableHeight(8);
        mBind.tvFileSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the size header twice in a row flips the order; tapping it after another
                // header starts again ascending. Example: first size tap sets ascending and status
                // 1, a second size tap sets isSizeAscending false, so getSortedFolderDetailsList
                // reverses the size-ordered list.
                if (status == 1) {
                    isSizeAscending = !isSizeAscending;
                } else {
                    isSizeAscending = true;
                }
                status = 1;
                switch (pageType) {
                    case "0":
                    case "1":
                        loadFiles(status);
                        break;
                    case "2":
                        initSecurityData(status);
                        break;
                }
            }
        });
        //设置时间状态选择
        mBind.tvFileDate.setDrawableRight(getMContext().getDrawable(R.drawable.icon_select));
        mBind.tvFileDate.setDrawableWidth(4);
        mBind.tvFileDate.setDrawableHeight(8);
        mBind.tvFileDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for the time header: the first tap after another header starts from
                // descending, and each repeat tap flips it.
                if (status == 2) {
                    isTimeDescending = !isTimeDescending;
                } else {
                    isTimeDescending = true;
                }
                status = 2;
                switch (pageType) {
                    case "0":
                    case "1":
                        loadFiles(status);
                        break;
                    case "2":
                        initSecurityData(status);
                        break;
                }
            }
        });
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        // The list adapter is built here and registered as the layout's adapter binding parameter.
        // Its row binder reads isShowSelectIv and selectData at bind time, so notifyDataSetChanged
        // is what makes mode or selection changes visible.
        super.initDataBindingConfig(dataBindingConfig);
        // 1. 确保在使用前初始化adapter
        adapter = new BaseAdapter<FileBean, ItemFileBinding>(getMContext(), R.layout.item_file, (binding, viewHolder, bean, position) -> {
            // 设置基础数据
            binding.textView.setText(bean.name);
            // The subtitle joins the time and type, so a PDF row shows its time followed by /PDF
            // File.
            binding.tvMessage.setText(bean.time + "/" + bean.type + " File");
            binding.fileSize.setText(bean.size);

            // 设置选择框状态
            binding.ivCheck.setVisibility(isShowSelectIv ? View.VISIBLE : View.GONE);
            // The tick is recomputed from selectData on every bind, so recycled rows don't keep a
            // tick from another file.
            binding.ivCheck.setSelected(selectData.contains(bean));

            // 设置文件图标
            FolderDetailsActivity.setFileIcon(binding, bean.type);
            // In the security area the bottom action bar is shown only in multi-select mode; this
            // runs on every row bind, so it follows the mode whenever the adapter is notified.
            if (pageType.equals("2")) {
                if (isShowSelectIv) {
                    mBind.llBottom.setVisibility(View.VISIBLE);
                    mBind.vLine.setVisibility(View.VISIBLE);
                } else {
                    mBind.llBottom.setVisibility(View.GONE);
                    mBind.vLine.setVisibility(View.GONE);
                }
            }
            // 设置点击事件
            viewHolder.itemView.setOnClickListener(view -> {
                // In multi-select mode a tap flips the row's current tick, adds the bean once (an
                // existing entry is not added again) or removes it, then refreshes the select-all
                // icon against the full list; outside that mode the file is opened.
                if (isShowSelectIv) {
                    // 处理多选模式下的点击
                    boolean newSelected = !binding.ivCheck.isSelected();
                    binding.ivCheck.setSelected(newSelected);

                    // 更新选择数据
                    if (newSelected) {
                        if (!selectData.contains(bean)) {
                            selectData.add(bean);
                        }
                    } else {
                        selectData.remove(bean);
                    }
                    List<FileBean> currentList = mViewModel.fileBeanList.get();
                    if (currentList != null) {
                        updateSelectAllButtonState(currentList);
                    }

                } else {
                    // 处理单选模式下的点击
                    itemClickTypeIntent(bean);
                }
            });

            // 设置长按事件
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                // Long press always clears the selection and flips the mode, whether entering or
                // leaving multi-select, then rebinds every row so the check boxes appear or
                // disappear together.
                @Override
                public boolean onLongClick(View v) {
                    // 清空之前的选择
                    selectData.clear();
                    // 切换多选模式
                    isShowSelectIv = !isShowSelectIv;
                    // 刷新整个列表而不是单个项目
                    adapter.notifyDataSetChanged();
                    return true;
                }
            });
            return null;
        });

        // 2. 在设置adapter之前确保已初始化
        dataBindingConfig.addBindingParam(BR.adapter, adapter);

        //监听获取蓝牙返回数据
        mViewModel.bleResultData.observe(this, new Observer<String>() {
            // Completes the device-key steps started by itemClickTypeIntent, startMoveF2Decrypt
            // and shareFile: the device replies with a hex key string, and bleResultDataType says
            // which flow sent the request. A null result is ignored.
            @Override
            public void onChanged(String result) {
                if (result != null) {
                    if (bleResultDataType.equals("click_f2")) {
                        // Output path for the decrypted copy: the trailing .moopg is dropped, the
                        // name goes through fixBluetoothSuffixFileName, and the folder prefix is
                        // swapped for the hidden fileDetailCus folder, the same target
                        // itemClickTypeIntent uses for local decryption.
                        String suffixDeletePath = FileMoveUtil.fixBluetoothSuffixFileName(clickPath.replaceAll("\\.moopg$", ""));
                        String path = FileMoveUtil.replaceFilePathPrefix(
                                suffixDeletePath,
                                FileMoveUtil.getHiddenFolderPath(getMContext(), "fileDetailCus")
                        );
                        // The reply hex becomes the key bytes for appOwnerDecryptSharedFile; 0
                        // means success, after which the type is read from the decrypted file so
                        // the matching viewer opens. On failure any partial output is deleted
                        // before the toast.
                        byte[] keyBytes = FileMoveUtil.hexStringTo64Bytes(result);
                        int r = OwnerSdkSafeCaller.appOwnerDecryptSharedFile(clickPath, keyBytes, path);
                        LLLLLLLLLog.e("=====解密分享文件" + r);
                        String type = "";
                        if (r == 0) {
                            File file = new File(path);
                            type = FileMoveUtil.getFileType(file);
                            clickToType(clickPathName, type, path);
                        } else {
                            File f = new File(path);
                            if (f.exists()) {
                                f.delete();
                            }
                            ToastUtil.initToast(getString(R.string.解密失败));
                        }
                    } else if (bleResultDataType.equals("move_f2")) {
                        // Move flow: decrypt the queued shared file to a temporary copy,
                        // re-encrypt it into the target security folder with encryptedFile, then
                        // delete the temporary copy whether or not that step succeeded. Only the
                        // first successful destination is kept for the summary.
                        String suffixDeletePath = FileMoveUtil.fixBluetoothSuffixFileName(clickPath.replaceAll("\\.moopg$", ""));
                        String tmpPath = FileMoveUtil.replaceFilePathPrefix(
                                suffixDeletePath,
                                FileMoveUtil.getHiddenFolderPath(getMContext(), "fileDetailCus")
                        );
                        byte[] keyBytes = FileMoveUtil.hexStringTo64Bytes(result);
                        int r = OwnerSdkSafeCaller.appOwnerDecryptSharedFile(clickPath, keyBytes, tmpPath);
                        LLLLLLLLLog.e("=====移動f2文件解密" + r);
                        if (r == 0) {
                            String destPath = encryptedFile(tmpPath, moveTargetFolderName);
                            FileMoveUtil.deleteFile(getMActivity(), tmpPath);
                            if (destPath != null) {
                                if (moveF2TargetFolderPath == null) moveF2TargetFolderPath = destPath;
                            } else {
                                moveF2HasFailure = true;
                            }
                        } else {
                            File f = new File(tmpPath);
                            if (f.exists()) f.delete();
                            moveF2HasFailure = true;
                            ToastUtil.initToast(getString(R.string.移动失败));
                        }
                        // The head of the queue is removed only after its reply is handled, so
                        // startMoveF2Decrypt always works on moveF2Queue.get(0); when the queue
                        // empties, finishMoveF2 shows the result and resets the move state.
                        moveF2Queue.remove(0);
                        if (!moveF2Queue.isEmpty()) {
                            startMoveF2Decrypt();
                        } else {
                            finishMoveF2();
                        }
                    } else {
                        // 1. 获取自己的 MyKey（hex格式）
                        String myKey = MMKV.defaultMMKV().getString("myKey", "");
                        // Re-share flow for share_f2: the device key unlocks the shared file,
                        // which is re-encrypted for the picked recipients into a unique temporary
                        // name in the file stack folder, then renamed to the given name plus the
                        // view model's current time.
                        byte[][] userIds = FileMoveUtil.convertToByteArray(selectUserList);//每人16字节
                        byte[] myKeyBytes = FileMoveUtil.hexStringToByteArray(myKey);
                        String folderPath = FileMoveUtil.getFolderPathIfExists(getMContext(), "文件栈");
                        String currentTime = mViewModel.getCurrentTime();
                        String clickPathName1 = clickPathName + "_" + currentTime;
                        String path = FileMoveUtil.replaceFilePathPrefix(clickPath, folderPath);
                        String shareOutputPath = buildUniqueShareTempPath(path);
                        if (TextUtils.isEmpty(shareOutputPath)) {
                            ToastUtil.initToast(getString(R.string.分享失败));
                            return;
                        }

                        // The recipient count passed to the native call is selectUserList.size(),
                        // which matches the number of rows convertToByteArray builds from the same
                        // list.
                        int shareFile = OwnerSdkSafeCaller.appOwnerShareFileEncryptFileShared(
                                clickPath,
                                FileMoveUtil.hexStringTo64Bytes(result),
                                shareOutputPath,
                                selectUserList.size(),
                                userIds,
                                myKeyBytes
                        );
                        // On success the list is rebuilt, the new file is recorded in the stored
                        // share list with record type 2, and a dialog names the file and the file
                        // stack folder.
                        if (shareFile == 0) {
                            shareOutputPath = FileMoveUtil.renameFileKeepLastExtension(shareOutputPath, clickPathName1);
                            if (TextUtils.isEmpty(shareOutputPath)) {
                                ToastUtil.initToast(getString(R.string.分享失败));
                                return;
                            }
                            isShowSelectIv = false;
                            initSecurityData(status);
                            addShareData(shareOutputPath, clickPathName1, 2);
                            loadFiles(2);
                            mobileReminderDialog(clickPathName1, folderPath);
                        } else {
                            ToastUtil.initToast(getString(R.string.分享失败));
                        }
                    }
                }
            }
        });
        // showDownOk drives one reusable success dialog: true shows it, false dismisses and drops
        // it.
        mViewModel.showDownOk.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showDownOkDialog(aBoolean);
            }
        });
        // 监听 PIN 验证成功
        mViewModel.isPinSuccess.observe(this, new Observer<Boolean>() {
            // A successful PIN check starts a user-info fetch; the userInfo observer below
            // continues the cloud flow from there.
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    mViewModel.getUserInfo(userId);
                }
            }
        });
        // Each new user info is kept in memory and written to MMKV as JSON; the claim dialog
        // manager may show a VIP claim prompt with memberPickup as its action. The cloud flow
        // continues only when no claim is needed and the info block is present.
        mViewModel.userInfo.observe(this, new Observer<UserInfoBean>() {
            @Override
            public void onChanged(UserInfoBean userInfoBean) {
                if (userInfoBean != null) {
                    FolderDetailsActivity.this.userInfoBean = userInfoBean;
                    String userInfoJson = new Gson().toJson(userInfoBean);
                    MMKV.defaultMMKV().putString("userInfo", userInfoJson);
                    boolean needClaim = VipClaimDialogManager.getInstance().checkAndShowClaimDialog(
                            getMContext(),
                            userInfoBean,
                            () -> mViewModel.memberPickup(userId)
                    );
                    // Upload requested earlier while user info was missing: clear the flag, stop
                    // if the VIP has expired, otherwise make sure COS credentials exist and
                    // upload. The return also skips the one-key prompt below, even when the flag
                    // stays set because a claim is still needed.
                    if (pendingUploadAfterUserInfo) {
                        if (!needClaim && userInfoBean.getInfo() != null) {
                            pendingUploadAfterUserInfo = false;
                            if (checkVipExpiredAndExit()) {
                                return;
                            }
                            ensureCloudSpaceCosReady(() -> uploadCurrentSelectionToCloud());
                        }
                        return;
                    }
                    // Without a pending upload this path follows a PIN check: temporary
                    // credentials are loaded and, outside multi-select mode, every non-folder file
                    // in the list is offered for one-key upload.
                    if (!needClaim && userInfoBean.getInfo() != null) {
                        mViewModel.getTempToken(userId, new Function1<TempToken, Unit>() {
                            @Override
                            public Unit invoke(TempToken fit) {
                                cosTransferManager.initWithCloudSpaceCredentials(
                                        fit.getTempSecretId(),
                                        fit.getTempSecretKey(),
                                        fit.getTempToken()
                                );
                                if (!isShowSelectIv) {
                                    // With no files at all the user gets a toast instead of an
                                    // empty upload prompt.
                                    List<FileBean> all = mViewModel.fileBeanList.get();
                                    if (all.size() == 0) {
                                        ToastUtil.initToast(getString(R.string.安全区暂无文件));
                                        return null;
                                    }
                                    List<FileBean> uploadList = new ArrayList<>();
                                    for (FileBean f : all) {
                                        if (!"FILE".equals(f.type)) {
                                            uploadList.add(f);
                                        }
                                    }

                                    uploadCloudSpaceReminderDialog(uploadList);
                                }
                                return null;
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Expired when an end date is present and the current date string compares greater than or
     * equal to it, so the end date itself counts as expired; as the comparison is on strings, both
     * must share one sortable format. Missing info or an empty end date counts as not expired.
     */
    private boolean isVipExpired(UserInfoBean userInfoBean) {
        return userInfoBean.getInfo() != null && !TextUtils.isEmpty(userInfoBean.getInfo().getEnddate()) && DateUtils.getCurrentDate().compareTo(userInfoBean.getInfo().getEnddate()) >= 0;
    }

    /**
     * Runs the action at once when cloud-space credentials are already loaded; otherwise fetches a
     * temporary token, loads it into the transfer manager and runs the action from that callback,
     * so the action may run after this method returns.
     */
    private void ensureCloudSpaceCosReady(Runnable action) {
        if (cosTransferManager.isCloudSpaceCredentialReady()) {
            action.run();
            return;
        }
        mViewModel.getTempToken(userId, new Function1<TempToken, Unit>() {
            @Override
            public Unit invoke(TempToken fit) {
                cosTransferManager.initWithCloudSpaceCredentials(
                        fit.getTempSecretId(),
                        fit.getTempSecretKey(),
                        fit.getTempToken()
                );
                action.run();
                return null;
            }
        });
    }

    /**
     * In multi-select mode, uploads the selection after checking that it holds at least one
     * non-folder file; otherwise offers every non-folder file in the list through the upload
     * manager's confirm dialog. Either way a loading dialog is shown and handed to
     * uploadFilesWithManager.
     */
    private void uploadCurrentSelectionToCloud() {
        if (isShowSelectIv) {
            List<FileBean> uploadList = new ArrayList<>();
            for (FileBean f : selectData) {
                if (!"FILE".equals(f.type)) {
                    uploadList.add(f);
                }
            }
            if (uploadList.isEmpty()) {
                ToastUtil.initToast(getString(R.string.请选择文件));
                return;
            }
            LoadingDialog loadingDialog = new LoadingDialog(getMContext());
            loadingDialog.show();
            uploadFilesWithManager(selectData, loadingDialog);
        } else {
            List<FileBean> all = mViewModel.fileBeanList.get();
            List<FileBean> uploadList = new ArrayList<>();
            for (FileBean f : all) {
                if (!"FILE".equals(f.type)) {
                    uploadList.add(f);
                }
            }
            if (all.size() == 0) {
                ToastUtil.initToast(getString(R.string.安全区暂无文件));
                return;
            }
            fileUploadManager.showUploadConfirmDialog(
                    uploadList,
                    selectedFiles -> {
                        LoadingDialog loadingDialog = new LoadingDialog(getMContext());
                        loadingDialog.show();
                        uploadFilesWithManager(selectedFiles, loadingDialog);
                    }
            );
        }
    }

    //提示登录弹框
    public void loginCloudSpaceReminderDialog() {
        SuperNoDismissDialog<DialogLoginClocdSpaceBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(R.layout.dialog_login_clocd_space);
        dialog.setWidthPercent(0.8f);
        DialogLoginClocdSpaceBinding binding = dialog.getBinding();
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            // Points Bluetooth at a fixed service and characteristic pair on the current device,
            // keeping its MAC, before the PIN dialog sends its data.
            BluetoothUtils.setBluetoothBean(new BluetoothBean(
                    "0000ff00-0000-1000-8000-00805f9b34fb",
                    "0000ff01-0000-1000-8000-00805f9b34fb",
                    BluetoothUtils.getBluetoothBean().getMac()
            ));
            initCheckPinDialog();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * One-key upload prompt: confirm shows a loading dialog on the current top activity and starts
     * upLoadFiles with the given list, which dismisses that dialog when the batch ends or when
     * nothing is uploadable.
     */
    public void uploadCloudSpaceReminderDialog(List<FileBean> uploadList) {
        SuperNoDismissDialog<DialogUploadClocdOneKeyBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(R.layout.dialog_upload_clocd_one_key);
        dialog.setWidthPercent(0.8f);
        DialogUploadClocdOneKeyBinding binding = dialog.getBinding();
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            LoadingDialog loadingDialog = new LoadingDialog(ActicityUtils.getAppManager().currentActivity());
            loadingDialog.show();
            upLoadFiles(uploadList, loadingDialog);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Drops oversized files, then lets FileUploadManager upload the rest, asking the view model
     * for permission per file. An empty or null result resets the button text and select mode; a
     * non-empty result is saved on the server with saveUpFiles before leaving select mode.
     */
    private void uploadFilesWithManager(List<FileBean> files, LoadingDialog loadingDialog) {
        List<FileBean> filteredFiles = filterUploadableFiles(files);
        if (filteredFiles.isEmpty()) {
            loadingDialog.dismiss();
            return;
        }
        // The permission callback wraps the view model's Function1 result and passes each file's
        // granted flag straight to the manager's callback.
        fileUploadManager.uploadFiles(filteredFiles, loadingDialog, (userId, fileSize, fileName, callback) ->
                mViewModel.uploadPermission(userId, fileSize, fileName, granted -> {
                    callback.onResult(granted);
                    return null;
                }), uploadedRequests -> {
            if (uploadedRequests == null || uploadedRequests.isEmpty()) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                mViewModel.upLoadBtnText.setValue(getString(R.string.一键上传云空间));
                isShowSelectIv = false;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            mViewModel.saveUpFiles(uploadedRequests, userId, fResult -> {
                // The save callback can arrive after the screen is gone, so a missing context ends
                // it early.
                if (getMContext() == null) return null;
                ToastUtil.initToast("上傳成功");
                isShowSelectIv = false;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return null;
            });
        });
    }

    /**
     * Runs once per batch, when the last outstanding file of upLoadFiles reports back. It saves
     * the collected requests in one call, then posts cloud_space_refresh, clears them and leaves
     * select mode; with nothing collected it only resets the UI. Nothing happens if the activity
     * is finishing or destroyed.
     */
    private void finishBatchUpload(LoadingDialog loadingDialog) {
        if (!isFinishing() && !isDestroyed()) {
            loadingDialog.dismiss();
            if (!saveFileRequests.isEmpty()) {
                mViewModel.saveUpFiles(saveFileRequests, userId, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        if (!isFinishing() && !isDestroyed()) {
                            ToastUtil.initToast("上傳成功");
                            LiveDataBus.get().with("cloud_space_refresh").postValue(true);
                            saveFileRequests.clear();
                            mViewModel.upLoadBtnText.setValue(getString(R.string.一键上传云空间));
                            isShowSelectIv = false;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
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
    }

    /**
     * Uploads a batch where each file may take a different async path: granted → upload; refused →
     * rename dialog → second permission check → upload or skip; rename cancelled → skip.
     * remainingCount is a one-element array so the callbacks can share and decrement it; each
     * finished path decrements once, and whichever reaches 0 calls finishBatchUpload. Example: 3
     * files, one cancelled → 2, 1, 0 in whatever order the callbacks return.
     */
    private void upLoadFiles(List<FileBean> allData, LoadingDialog loadingDialog) {
        List<FileBean> filteredFiles = filterUploadableFiles(allData);
        if (filteredFiles.isEmpty()) {
            loadingDialog.dismiss();
            return;
        }
        final int[] remainingCount = {filteredFiles.size()};
        // Cleared here because finishBatchUpload saves whatever this list holds once the count
        // reaches zero.
        saveFileRequests.clear();

        for (int i = 0; i < filteredFiles.size(); i++) {
            FileBean fileBean = filteredFiles.get(i);
            if (fileBean == null) {
                // null项不纳入计数，直接跳过
                remainingCount[0]--;
                continue;
            }
            // The size sent for the permission check is parsed from the displayed size string, not
            // the file on disk, so it is approximate; for example 1.5MB becomes 1,572,864.
            long fileBytes = getFileBytes(fileBean);
            String io = String.valueOf(fileBytes);

            mViewModel.uploadPermission(
                    userId,
                    io,
                    fileBean.name,
                    new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean isSuccess) {
                            // Callbacks may arrive after the screen closed; they return without
                            // touching the count or the UI.
                            if (isFinishing() || isDestroyed()) return null;

                            if (isSuccess) {
                                // 权限通过，直接上传
                                uploadFileExample(fileBean, () -> {
                                    remainingCount[0]--;
                                    if (remainingCount[0] == 0)
                                        finishBatchUpload(loadingDialog);
                                });
                            } else {
                                // 重名，弹框重命名上传
                                showUploadRenameDialog(fileBean,
                                        (renamedFileBean) -> {
                                            // 使用重命名后的文件信息重新调用上传权限
                                            long newFileBytes = getFileBytes(renamedFileBean);
                                            String newIo = String.valueOf(newFileBytes);
                                            mViewModel.uploadPermission(
                                                    userId,
                                                    newIo,
                                                    renamedFileBean.name,
                                                    new Function1<Boolean, Unit>() {
                                                        @Override
                                                        public Unit invoke(Boolean newIsSuccess) {
                                                            if (isFinishing() || isDestroyed()) return null;
                                                            if (newIsSuccess) {
                                                                uploadFileExample(renamedFileBean, () -> {
                                                                    remainingCount[0]--;
                                                                    if (remainingCount[0] == 0)
                                                                        finishBatchUpload(loadingDialog);
                                                                });
                                                            } else {
                                                                // 仍重名，此项失败，跳过
                                                                remainingCount[0]--;
                                                                ToastUtil.initToast("文件 " + renamedFileBean.name + " 上傳失敗");
                                                                if (remainingCount[0] == 0)
                                                                    finishBatchUpload(loadingDialog);
                                                            }
                                                            return null;
                                                        }
                                                    }
                                            );
                                            return null;
                                        },
                                        () -> {
                                            // 用户取消，跳过此文件
                                            remainingCount[0]--;
                                            ToastUtil.initToast("文件 " + fileBean.name + " 已取消上傳");
                                            if (remainingCount[0] == 0)
                                                finishBatchUpload(loadingDialog);
                                        }
                                );
                            }
                            return null;
                        }
                    }
            );
        }
    }

    /**
     * Uploads one file to COS under the key userId/name, using the possibly renamed name. The
     * oversize skip, success and error paths each run onUploadSuccess, so the batch counter in
     * upLoadFiles moves on every time; only the success path adds a SaveFileRequest.
     */
    private void uploadFileExample(FileBean fileBean, Runnable onUploadSuccess) {
        long fileBytes = resolveUploadFileBytes(fileBean);
        // Oversized files are reported and counted as done without uploading.
        if (fileBytes > MAX_CLOUD_UPLOAD_FILE_SIZE_BYTES) {
            ToastUtil.initToast("上傳文件不能超過2G");
            if (onUploadSuccess != null) {
                onUploadSuccess.run();
            }
            return;
        }
        String objectKey = userId + "/" + fileBean.name;
        String localFilePath = fileBean.path;
        cosTransferManager.uploadFile(objectKey, localFilePath, new COSTransferManager.UploadCallback() {
            @Override
            public void onSuccess(String ossPath) {
                Log.d("COSUpload", "上傳成功: " + ossPath);
                runOnUiThread(() -> {
                    //上傳數據
                    SaveFileRequest re = new SaveFileRequest();
                    re.setFilename(fileBean.name);
                    // The server path is the part of the local path after the hidden folder; if
                    // the upload was renamed, the old name in it is replaced by the new one.
                    // Without such a part the path is just the file name, and a leading slash is
                    // added either way. Example: if the extracted part is X/a.pdf and the file was
                    // renamed to b.pdf, the saved path is /X/b.pdf.
                    String savePath = FileMoveUtil.extractPathAfterHiddenFolder(fileBean.path);

                    if (savePath != null && !savePath.isEmpty()) {
                        String oldFileName = FileMoveUtil.getFileName(fileBean.path);
                        if (!oldFileName.equals(fileBean.name)) {
                            savePath = savePath.replace(oldFileName, fileBean.name);
                        }
                    } else {
                        savePath = fileBean.name;
                    }
                    re.setFilepath("/" + savePath);
                    re.setFiletype(fileBean.type);
                    String hur = String.valueOf(fileBytes);
                    re.setSize(hur);
                    re.setOsspath(ossPath);
                    saveFileRequests.add(re);
                    onUploadSuccess.run();
                });
            }

            @Override
            public void onProgress(long progress, long max) {
                // Integer percent of bytes sent, e.g. 512 of 2048 bytes logs 25%.
                int percent = (int) (progress * 100 / max);
                Log.d("COSUpload", "上傳進度: " + percent + "%");
            }

            @Override
            public void onError(String error) {
                // An upload error is shown and still counted as done, so one failed file does not
                // leave the batch waiting.
                Log.e("COSUpload", "上傳失敗: " + error);
                runOnUiThread(() -> {
                    ToastUtil.initToast("上傳失敗: " + error);
                    if (onUploadSuccess != null) {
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
     * Bottom-bar dispatcher keyed by button id: 1 share or export, 2 encrypted share of exactly
     * one file, 3 delete files or the whole folder, 4 move, 5 select-all toggle, 6 upload to cloud
     * space. Ids 2 and 4 are refused while the stored isSubKey flag is set.
     */
    @Override
    public void onClickView(int btId, String tag, View v) {
        super.onClickView(btId, tag, v);
        boolean isSubKey = MMKV.defaultMMKV().getBoolean("isSubKey", false);
        switch (btId) {
            case 1://分享
                if (selectData.size() == 0) {
                    ToastUtil.initToast(getString(R.string.请选择文件));
                    return;
                }
                if (pageType.equals("2")) {
                    exportDialog(selectData);
                } else {
                    shareSysDialog(selectData);
                }
                break;
            case 2://分享加密文件
                if (isSubKey) {
                    ToastUtil.initToast(getString(R.string.请使用主KEY));
                } else {
                    if (selectData.size() == 0) {
                        ToastUtil.initToast(getString(R.string.请选择文件));
                        return;
                    }
                    if (selectData.size() > 1) {
                        ToastUtil.initToast(getString(R.string.制作分享加密文件只可选择一个文件));
                        break;
                    }
                    // Outside the security area, files already ending in .moopg (compared
                    // case-insensitively) are rejected for encrypted sharing.
                    if (!pageType.equals("2")) {
                        for (FileBean fileBean : selectData) {
                            if (fileBean.path != null && fileBean.path.toLowerCase().endsWith(".moopg")) {
                                ToastUtil.initToast(getString(R.string.不支持选择加密文件));
                                return;
                            }
                        }
                    }
                    initShareDialog(selectData.get(0).path);
                }

                break;
            case 3://删除
                // With nothing selected, delete means deleting the current folder, except for the
                // file stack (pageType 0), which is refused.
                if (selectData.size() == 0) {
                    if (pageType.equals("0")) {
                        ToastUtil.initToast(getString(R.string.文件栈不可删除));
                        return;
                    } else {
                        deleteFolderDialog(fileName);
                        return;
                    }
                }
                deleteDialog(selectData);
                break;
            case 4://移动
                if (isSubKey) {
                    ToastUtil.initToast(getString(R.string.请使用主KEY));
                } else {
                    if (selectData.size() == 0) {
                        ToastUtil.initToast(getString(R.string.请选择文件));
                        return;
                    }
                    initMoveDialog();
                }
                break;
            case 5://全选/全不选逻辑
                // Select-all works only in multi-select mode; when every listed file is already
                // selected it clears the selection, otherwise it replaces the selection with the
                // whole list, then updates the icon and rebinds.
                if (!isShowSelectIv) return;
                List<FileBean> fb = mViewModel.fileBeanList.get();
                if (fb != null && !fb.isEmpty()) {
                    if (checkIfAllSelected(fb)) {
                        // 当前是全选状态，点击后取消全选
                        selectData.clear();
                    } else {
                        // 当前不是全选状态，点击后全选
                        selectData.clear();
                        selectData.addAll(fb);
                    }
                    // 更新按钮状态
                    updateSelectAllButtonState(fb);
                    adapter.notifyDataSetChanged();
                }

                break;
            case 6://上傳雲空間
                LLLLLLLLLog.e(GlobalData.getInstance().getIsCloudLogin().getValue() + "=====");
                // Cloud upload gate: not logged in → login prompt leading to the PIN check; user
                // info missing → remember the request and fetch info or show the claim dialog, the
                // userInfo observer resuming later; VIP expired → blocking dialog; otherwise load
                // credentials if needed and upload.
                boolean flag = (boolean) GlobalData.getInstance().getIsCloudLogin().getValue();
                if (!flag) {
                    loginCloudSpaceReminderDialog();
                    return;
                }
                if (userInfoBean == null || userInfoBean.getInfo() == null) {
                    pendingUploadAfterUserInfo = true;
                    // needClaimVip decides between the claim dialog and a plain user-info fetch;
                    // in both cases the upload resumes only when the userInfo observer sees the
                    // pending flag.
                    if (VipClaimDialogManager.getInstance().needClaimVip(userInfoBean)) {
                        VipClaimDialogManager.getInstance().checkAndShowClaimDialog(
                                getMContext(),
                                userInfoBean,
                                () -> mViewModel.memberPickup(userId)
                        );
                    } else {
                        mViewModel.getUserInfo(userId);
                    }
                    return;
                }
                if (checkVipExpiredAndExit()) {
                    return;
                }
                ensureCloudSpaceCosReady(() -> uploadCurrentSelectionToCloud());
                break;
        }
    }

    /**
     * True only when the list is non-empty and each item is contained in selectData; an empty list
     * gives false, so the select-all icon stays unchecked.
     */
    private boolean checkIfAllSelected(List<FileBean> fb) {
        if (fb == null || fb.isEmpty()) return false;

        for (FileBean file : fb) {
            if (!selectData.contains(file)) {
                return false;
            }
        }
        return true;
    }

    private void updateSelectAllButtonState(List<FileBean> fb) {
        boolean isAllSelected = checkIfAllSelected(fb);

        if (isAllSelected) {
            mBind.tvAll.setDrawableLeft(R.mipmap.icon_check_language);
        } else {
            mBind.tvAll.setDrawableLeft(R.mipmap.icon_normal_language);
        }
    }

    /**
     * 加载文件
     */
    public void loadFiles(int type) {
        // Clears the selection and select mode on the calling thread, builds the sorted list on a
        // new thread, drops folder entries walking backwards so index removals skip nothing, and
        // publishes the result on the UI thread. type is the sort type: 0 default, 1 size, 2 time.
        selectData.clear();
        isShowSelectIv = false;
        new Thread(() -> {
            List<FileBean> fileBeanList = getSortedFolderDetailsList(type);

            // 移除文件夹项
            for (int i = fileBeanList.size() - 1; i >= 0; i--) {
                FileBean item = fileBeanList.get(i);
                if (item.type.equals("FILE")) {
                    fileBeanList.remove(i);
                }
            }

            FolderDetailsActivity.this.runOnUiThread(() -> mViewModel.fileBeanList.set(fileBeanList));
        }).start();

    }


    /**
     * 设置文件图标
     */
    private static void setFileIcon(ItemFileBinding binding, String fileType) {
        // Matching is case-sensitive on upper-case type names; ZIP and folders share the generic
        // icon, and anything unlisted gets the unknown-file icon.
        switch (fileType) {
            case "DOCX":
            case "DOC":
                binding.ivFile.setImageResource(R.mipmap.icon_word);
                break;
            case "GIF":
            case "JPG":
            case "JPEG":
            case "PNG":
                binding.ivFile.setImageResource(R.mipmap.icon_jpg);
                break;
            case "MP4":
            case "MOV"://视频
                binding.ivFile.setImageResource(R.mipmap.icon_mp4);
                break;
            case "PDF":
                binding.ivFile.setImageResource(R.mipmap.icon_pdf);
                break;
            case "PPTX":
            case "PPT":
                binding.ivFile.setImageResource(R.mipmap.icon_ppt);
                break;
            case "TXT":
                binding.ivFile.setImageResource(R.mipmap.icon_txt);
                break;
            case "XLSX":
            case "XLS":
                binding.ivFile.setImageResource(R.mipmap.icon_excel);
                break;
            case "ZIP":
                binding.ivFile.setImageResource(R.mipmap.icon_file);
                break;
            case "MOOPG":
                binding.ivFile.setImageResource(R.mipmap.icon_file_moopg);
                break;
            case "FILE"://文件夾
                binding.ivFile.setImageResource(R.mipmap.icon_file);
                break;
            default://未知文件
                binding.ivFile.setImageResource(R.mipmap.icon_no_file);
        }
    }

    /**
     * 文件点击打开对应文件
     */
    private void itemClickTypeIntent(FileBean fileBean) {
        // Opens a tapped file according to the type byte the native layer reports, formatted as
        // two lowercase hex digits: f3 files are decrypted to a viewable copy first, f2 files need
        // a key from the Bluetooth device and finish in the bleResultData observer, and others
        // open directly with the list type.
        mViewModel.initLis();
        String type = fileBean.type;
        String path = fileBean.path;
        String fileByte = String.format("%02x", OwnerSdkSafeCaller.appOwnerFileType(fileBean.path));
        // The decrypted copy goes to the hidden fileDetailCus folder with .moopg removed; a failed
        // decrypt deletes any partial output and stops before anything opens.
        if (fileByte.equals("f3")) {//解密區
            String suffixDeletePath = FileMoveUtil.fixBluetoothSuffixFileName(fileBean.path.replaceAll("\\.moopg$", ""));
            path = FileMoveUtil.replaceFilePathPrefix(
                    suffixDeletePath,
                    FileMoveUtil.getHiddenFolderPath(getMContext(), "fileDetailCus")
            );
            LLLLLLLLLog.e(path);

            int r = OwnerSdkSafeCaller.appOwnerDecryptFileLocal(fileBean.path, path);
            if (r != 0) {
                File f = new File(path);
                if (f.exists()) {
                    f.delete();
                }
                ToastUtil.initToast("加載失敗");
                return;
            }
            File file = new File(path);
            type = FileMoveUtil.getFileType(file);
        } else if (fileByte.equals("f2")) {//分享區
            // Switches the Bluetooth bean to another characteristic, calls initLis and tags the
            // request click_f2 before sending, so the observer routes the reply to its
            // open-shared-file branch.
            BluetoothUtils.setBluetoothBean(new BluetoothBean(
                    "0000ff00-0000-1000-8000-00805f9b34fb",
                    "0000ff10-0000-1000-8000-00805f9b34fb",
                    BluetoothUtils.getBluetoothBean().getMac()
            ));
            mViewModel.initLis();
            bleResultDataType = "click_f2";
            byte[] myKeyBytes = buildSharedFileMyKeyBytes();
            if (myKeyBytes == null) {
                ToastUtil.initToast(getString(R.string.分享失败));
                return;
            }
            clickPath = fileBean.path;
            clickPathName = fileBean.name;
            // The 128-byte buffer receives the key block parsed from the shared file; its hex
            // form, upper-cased after a fixed prefix, is the request sent to the device. If
            // parsing fails nothing is sent.
            byte[] arr = new byte[128];//解密後的分享文檔的簽章
            int r = OwnerSdkSafeCaller.appOwnerParseSharedFileKey(fileBean.path, arr, myKeyBytes);
            if (r == 0) {
                String hexKey = FileMoveUtil.bytesToHex(arr);
                BluetoothUtils.sendData(("1030" + hexKey).toUpperCase());
            } else {
                ToastUtil.initToast(getString(R.string.分享失败));
            }
        }

        // Shared files return here without opening; the observer opens them once they are
        // decrypted.
        if (!fileByte.equals("f2")) {
            clickToType(fileBean.name, type, path);
        }
    }

    /**
     * Routes by type: images, text and videos go to PictureDetailsActivity, Office and PDF files
     * to the FileMoveUtil openers, folders are ignored, and anything else gets an unsupported-type
     * toast.
     */
    private void clickToType(String name, String type, String path) {
        switch (type) {
            case "FILE":
                break;
            case "GIF":
            case "JPG":
            case "PNG":
            case "TXT":
            case "MOV":
            case "MP4":
            case "JPEG":
                Navi.path("/main/PictureDetailsActivity")
                        .withString("fileType", type)
                        .withString("fileName", name)
                        .withString("filePath", path)
                        .navigation();
                break;
            case "DOC":
            case "DOCX":
                FileMoveUtil.openWordFile(getMContext(), path);
                break;
            case "PPT":
            case "PPTX":
                FileMoveUtil.openPptFile(getMContext(), path);
                break;
            case "XLS":
            case "XLSX":
                FileMoveUtil.openExcelFile(getMContext(), path);
                break;
            case "PDF":
                FileMoveUtil.openPdfFile(getMContext(), path);
                break;
            default:
                ToastUtil.initToast(getString(R.string.不支持的文件类型));
                break;
        }
    }

    /**
     * Copies each selected file that exists into share_temp under the external cache, named from
     * the bean name with the extension its type implies, and shares the copies through
     * FileProvider URIs. Missing files and failed copies are skipped; if none remain a
     * share-failed toast shows.
     */
    public void shareSysDialog(List<FileBean> selectData) {
        if (selectData == null || selectData.isEmpty()) return;

        ArrayList<Uri> uris = new ArrayList<>();
        String authority = getMContext().getPackageName() + ".fileprovider";
        File cacheDir = new File(getMContext().getExternalCacheDir(), "share_temp");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        String mimeType = null;
        for (FileBean bean : selectData) {
            File originalFile = new File(bean.path);
            if (!originalFile.exists()) continue;

            // 检查文件类型并添加相应扩展名
            String extension = getExtensionForType(bean.type);
            String newMimeType = getMimeTypeForType(bean.type);

            // 直接使用bean.name作为文件名，避免获取不同路径下的重复文件
            String fileName = bean.name;

            // 提取文件名（不含扩展名）
            String nameWithoutExt = fileName;
            // Strips the extension only if the name already ends with it, ignoring case, then
            // appends the canonical one: photo.JPG with type JPG → photo.jpg, report with type PDF
            // → report.pdf. Unknown types give an empty extension, keeping the name as is.
            if (!TextUtils.isEmpty(extension) && fileName.toLowerCase().endsWith(extension.toLowerCase())) {
                nameWithoutExt = fileName.substring(0, fileName.length() - extension.length());
            }

            // 检查文件是否已存在，如果重名则添加编号
            String finalFileName = nameWithoutExt + extension;
            File shareFile = new File(cacheDir, finalFileName);

            // 如果文件已存在，添加编号
            int counter = 1;
            // Copies left from earlier shares are not overwritten: if a.pdf exists the copy
            // becomes a_1.pdf, then a_2.pdf, and so on.
            while (shareFile.exists()) {
                finalFileName = nameWithoutExt + "_" + counter + extension;
                shareFile = new File(cacheDir, finalFileName);
                counter++;
            }

            // 复制文件到分享目录
            try (FileInputStream in = new FileInputStream(originalFile);
                 FileOutputStream out = new FileOutputStream(shareFile)) {
                // Try-with-resources closes both streams even when a read or write throws; the
                // copy runs in 1 KB chunks until read returns no more bytes.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }

            Uri uri = FileProvider.getUriForFile(getMContext(), authority, shareFile);
            uris.add(uri);

            if (mimeType == null) {
                mimeType = newMimeType;
            } else if (!mimeType.equals(newMimeType)) {
                mimeType = "*/*";
            }
        }

        if (uris.isEmpty()) {
            ToastUtil.initToast(getString(R.string.分享失败));
            return;
        }

        if (mimeType == null) mimeType = "*/*";

        Intent intent = new Intent();
        // ACTION_SEND_MULTIPLE with a list for more than one file, ACTION_SEND with a single
        // stream otherwise; the read-grant flag lets the receiving app open the FileProvider URIs.
        if (uris.size() > 1) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }

        intent.setType(mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(intent, "分享文件"));
    }

    /**
     * 根据文件类型获取扩展名
     */
    private static String getExtensionForType(String fileType) {
        // Case-insensitive lookup; JPEG maps to .jpg like JPG, and empty or unknown types give an
        // empty string.
        if (TextUtils.isEmpty(fileType)) return "";

        switch (fileType.toUpperCase()) {
            case "GIF":
                return ".gif";
            case "JPG":
                return ".jpg";
            case "JPEG":
                return ".jpg";
            case "MP4":
                return ".mp4";
            case "MOV":
                return ".mov";
            case "PNG":
                return ".png";
            case "PDF":
                return ".pdf";
            case "DOC":
                return ".doc";
            case "DOCX":
                return ".docx";
            case "PPT":
                return ".ppt";
            case "PPTX":
                return ".pptx";
            case "XLS":
                return ".xls";
            case "XLSX":
                return ".xlsx";
            case "ZIP":
                return ".zip";
            case "TXT":
                return ".txt";
            case "MOOPG":
                return ".moopg";
            default:
                return "";
        }
    }

    /**
     * 根据文件类型获取MIME类型
     */
    private static String getMimeTypeForType(String fileType) {
        if (TextUtils.isEmpty(fileType)) return "*/*";

        switch (fileType.toUpperCase()) {
            case "GIF":
                return "image/gif";
            case "JPG":
                return "image/jpeg";
            case "JPEG":
                return "image/jpeg";
            case "MP4":
                return "video/mp4";
            case "MOV":
                return "video/quicktime";
            case "PNG":
                return "image/png";
            case "PDF":
                return "application/pdf";
            case "DOC":
                return "application/msword";
            case "DOCX":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "PPT":
                return "application/vnd.ms-powerpoint";
            case "PPTX":
                return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "XLS":
                return "application/vnd.ms-excel";
            case "XLSX":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "ZIP":
                return "application/zip";
            case "TXT":
                return "text/plain";
            case "MOOPG":
                return "application/octet-stream";
            default:
                return "*/*";
        }
    }

    private void initShareDialog(String path) {
        // Fresh entry point for encrypted sharing: recipients from an earlier share are cleared;
        // the two-argument form is reused when returning from the address book so the picked
        // recipients and typed name survive.
        selectUserList.clear();
        initShareDialog(path, "");
    }

    /**
     * Confirm needs both a name and at least one recipient before calling shareFile; the select
     * button needs only a name, closes this dialog and opens the address book, which reopens this
     * dialog with the name prefilled.
     */
    private void initShareDialog(String path, String prefillFileName) {
        SuperNoDismissDialog<DialogShareFolderBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(R.layout.dialog_share_folder);
        dialog.setWidthPercent(0.8f);
        DialogShareFolderBinding binding = dialog.getBinding();
        // 设置初始文件名
        binding.tvPath.setText(path);
        if (!TextUtils.isEmpty(prefillFileName)) {
            binding.etInputFileName.setText(prefillFileName);
        }
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            String inputFileName = binding.etInputFileName.getText().toString();
            if (inputFileName.isEmpty()) {
                ToastUtil.initToast(getString(R.string.请输入新文件名));
                return;
            }

            if (selectUserList.size() == 0) {
                ToastUtil.initToast(getString(R.string.请选择通讯录人员));
                return;
            }

            dialog.dismiss();
            shareFile(path, inputFileName);

        });
        binding.tvSelect.setOnClickListener(v -> {
            String inputFileName = binding.etInputFileName.getText().toString();
            if (inputFileName.isEmpty()) {
                ToastUtil.initToast(getString(R.string.请输入新文件名));
                return;
            }
            dialog.dismiss();
            //进入通讯录页面
            initSelectDialog(path, inputFileName);
        });
        dialog.show();
    }

    /**
     * Turns a member id into the fixed-width hex form used as recipient key and stored in
     * selectUserList; an empty id maps to an empty string, which the recipient builders skip.
     */
    private String normalizeShareRecipientId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        return FileMoveUtil.padTo32Digits(FileMoveUtil.stringToHexString(userId));
    }

    /**
     * Own key from MMKV, padded to 32 hex digits and turned into 16 bytes; null when no key is
     * stored, which every caller treats as a failure.
     */
    private byte[] buildSharedFileMyKeyBytes() {
        String myKey = MMKV.defaultMMKV().getString("myKey", "");
        if (TextUtils.isEmpty(myKey)) {
            return null;
        }
        return FileMoveUtil.hexStringTo16Bytes(FileMoveUtil.padTo32Digits(myKey));
    }

    /**
     * Deduplicates recipients in pick order and appends the signed-in user's own normalized id.
     * Returns null when that id is not already included and ten or more others are picked: 9
     * picked → 10 with self, 10 picked without self → null.
     */
    private List<List<String>> buildShareRecipientsWithSelf() {
        LinkedHashSet<String> uniqueUserIds = new LinkedHashSet<>();
        for (List<String> user : selectUserList) {
            if (user == null || user.isEmpty() || TextUtils.isEmpty(user.get(0))) continue;
            uniqueUserIds.add(user.get(0));
        }

        String selfUserId = normalizeShareRecipientId(MMKV.defaultMMKV().getString("userId", ""));
        if (!TextUtils.isEmpty(selfUserId)
                && !uniqueUserIds.contains(selfUserId)
                && uniqueUserIds.size() >= 10) {
            return null;
        }
        if (!TextUtils.isEmpty(selfUserId)) {
            uniqueUserIds.add(selfUserId);
        }

        List<List<String>> finalUserList = new ArrayList<>();
        for (String userId : uniqueUserIds) {
            finalUserList.add(Collections.singletonList(userId));
        }
        return finalUserList;
    }


    /**
     * Address-book picker with person and group tabs. is[0] marks that people were picked and
     * is1[0] that a group was; the two are exclusive and both reset when the selection empties.
     * Picks are capped at 10 ids, and submit needs at least one before reopening the share dialog
     * with the typed name.
     */
    private void initSelectDialog(String filePath, String inputFileName) {
        this.selectUserList.clear();
        final boolean[] is = {false};
        final boolean[] is1 = {false};
        SuperNoDismissDialog<DialogAddressBookSelectHomeBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(com.bratetra.main.R.layout.dialog_address_book_select_home);
        dialog.setWidthPercent(0.8f);
        DialogAddressBookSelectHomeBinding binding = dialog.getBinding();
        binding.setVm(mViewModel);
        // Loads contacts and groups into the view model that backs the two adapters through the
        // binding.
        mViewModel.initPersonList();
        mViewModel.initGroupList();
        binding.tvShareCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvShareSubmit.setOnClickListener(v -> {
            if (selectUserList.size() == 0) {
                ToastUtil.initToast(getString(R.string.请选择通讯录人员));
                return;
            }
            dialog.dismiss();
            // 返回到分享对话框
            initShareDialog(filePath, inputFileName);
        });

        binding.setAdapter1(new BaseAdapter<PersonBean, ItemPersonBinding>(getMContext(), R.layout.item_person, (binding1, viewHolder, bean, position) -> {
            binding1.tvCheck.setVisibility(View.VISIBLE);
            // A row shows ticked only while people mode is active and its normalized id is in
            // selectUserList, so rebinding keeps ticks in step with the list.
            binding1.tvCheck.setSelected(is[0]
                    && selectUserList.contains(Arrays.asList(normalizeShareRecipientId(bean.memberID))));
            binding1.tvMessage.setText(bean.memberID);
            binding1.tvName.setText(bean.memberName);
            viewHolder.itemView.setOnClickListener(view -> {
                if (binding1.tvCheck.isSelected()) {
                    binding1.tvCheck.setSelected(false);
                    String userId = normalizeShareRecipientId(bean.memberID);
                    selectUserList.remove(Arrays.asList(userId));
                    // 如果没有选择的用户了，重置状态
                    if (selectUserList.isEmpty()) {
                        is[0] = false;
                        is1[0] = false;
                    }
                } else {
                    if (is1[0]) {
                        ToastUtil.initToast(getString(R.string.不能同时选择个人和群组));
                        return;
                    }
                    // Per-person cap: once 10 ids are picked, another pick is refused.
                    if (selectUserList.size() >= 10) {
                        ToastUtil.initToast(getString(R.string.分享加密不能超过10人));
                        return;
                    }
                    binding1.tvCheck.setSelected(true);
                    // Stored in normalized form so the bind check and removal compare equal
                    // one-element lists.
                    String userId = normalizeShareRecipientId(bean.memberID);
                    selectUserList.add(Arrays.asList(userId));
                    is[0] = true;
                }
            });
            return null;
        }));

        binding.setAdapter2(new BaseAdapter<GroupBean, ItemGroupBinding>(getMContext(), R.layout.item_group, (binding1, viewHolder, bean, position) -> {
            binding1.tvName.setText(bean.groupname);
            binding1.tvSize.setText(bean.size + "");
            binding1.tvCheck.setVisibility(View.VISIBLE);
            viewHolder.itemView.setOnClickListener(view -> {
                LLLLLLLLLog.e("======" + new Gson().toJson(bean));
                if (binding1.tvCheck.isSelected()) {
                    binding1.tvCheck.setSelected(false);
                    // Unticking a group removes one entry per member id from the list.
                    List<String> member = mViewModel.getSelectGroupById(bean.groupname);
                    for (int i = 0; i < member.size(); i++) {
                        String userId = normalizeShareRecipientId(member.get(i));
                        selectUserList.remove(Arrays.asList(userId)); // 按相同格式删除
                    }
                    if (selectUserList.isEmpty()) {
                        is[0] = false;
                        is1[0] = false;
                    }
                } else {
                    if (is[0]) {
                        ToastUtil.initToast(getString(R.string.不能同时选择个人和群组));
                        return;
                    }

                    // 检查群组成员是否会与已选用户重复，且总数不会超过10个
                    List<String> groupMembers = mViewModel.getSelectGroupById(bean.groupname);
                    // Before ticking a group, counts members not already picked: with 6 picked, a
                    // group of 5 that shares 2 adds 3 for 9, allowed, while 5 new ones would make
                    // 11, refused. All members are then added, including ones already present;
                    // buildShareRecipientsWithSelf removes duplicates later.
                    Set<String> currentUserIds = new LinkedHashSet<>();
                    for (List<String> user : selectUserList) {
                        if (user != null && !user.isEmpty() && !TextUtils.isEmpty(user.get(0))) {
                            currentUserIds.add(user.get(0));
                        }
                    }
                    int newMemberCount = 0;
                    for (String member : groupMembers) {
                        String userId = normalizeShareRecipientId(member);
                        if (!TextUtils.isEmpty(userId) && !currentUserIds.contains(userId)) {
                            newMemberCount++;
                        }
                    }
                    if (currentUserIds.size() + newMemberCount > 10) {
                        ToastUtil.initToast(getString(R.string.分享加密不能超过10人));
                        return;
                    }

                    binding1.tvCheck.setSelected(true);

                    // 按照个人选择的方式格式化群组成员
                    for (int i = 0; i < groupMembers.size(); i++) {
                        String userId = normalizeShareRecipientId(groupMembers.get(i));
                        selectUserList.add(Arrays.asList(userId));
                    }

                    is1[0] = true;
                }
            });
            return null;
        }));
        // The person tab shows first; the two tab handlers swap selection, text size (18 against
        // 13) and which list is visible.
        binding.linLocalFile.setSelected(true);
        binding.tvLocalFile.setTextSize(18);
        binding.tvSecurityZone.setTextSize(13);
        binding.linSecurityZone.setSelected(false);
        binding.recyclerViewPerson.setVisibility(View.VISIBLE);
        binding.recyclerViewGroup.setVisibility(View.GONE);
        ObjExtensionKt.onClicked(binding.linLocalFile, view -> {
            binding.linLocalFile.setSelected(true);
            binding.tvLocalFile.setTextSize(18);
            binding.tvSecurityZone.setTextSize(13);
            binding.linSecurityZone.setSelected(false);
            binding.recyclerViewPerson.setVisibility(View.VISIBLE);
            binding.recyclerViewGroup.setVisibility(View.GONE);
            return null;
        });
        ObjExtensionKt.onClicked(binding.linSecurityZone, view -> {
            binding.linSecurityZone.setSelected(true);
            binding.tvSecurityZone.setTextSize(18);
            binding.tvLocalFile.setTextSize(13);
            binding.linLocalFile.setSelected(false);
            binding.recyclerViewPerson.setVisibility(View.GONE);
            binding.recyclerViewGroup.setVisibility(View.VISIBLE);
            return null;
        });
        dialog.show();
    }

    /**
     * Creates an encrypted share of one file for the picked recipients plus the user. The native
     * type byte chooses the path: f1 and f3 files are encrypted locally into a unique temporary
     * name, renamed, recorded with addShareData and announced in a dialog; f2 files first need a
     * key from the device, and the bleResultData observer finishes them.
     */
    private void shareFile(String path, String inputFileName) {
        String fileByte = String.format("%02x", OwnerSdkSafeCaller.appOwnerFileType(path));
        // 1. 获取自己的 MyKey（hex格式）
        String myKey = MMKV.defaultMMKV().getString("myKey", "");
        List<List<String>> finalUserList = buildShareRecipientsWithSelf();
        if (finalUserList == null) {
            ToastUtil.initToast(getString(R.string.最多选择10个联系人));
            return;
        }
        byte[][] userIds = FileMoveUtil.convertToByteArray(finalUserList);//每人16字节
        byte[] myKeyBytes = FileMoveUtil.hexStringToByteArray(myKey);
        String shareOutputPath = "";
        int r = 1;
        if (fileByte.equals("f1")) {//F1明文区
            String path1;
            String currentTime = mViewModel.getCurrentTime();
            // Inside the file stack (folder named 文件栈 or Plaintext export successful) and outside
            // the security area, the share is written next to the source with .moopg appended;
            // elsewhere the same relative path is rebuilt under the file stack folder.
            if ((this.fileName.equals("文件栈") || this.fileName.equals("Plaintext export successful")) && !pageType.equals("2")) {
                // 在同目录中加上分享后缀 moopg
                path1 = path + ".moopg";
            } else {
                String folderPath = FileMoveUtil.getFolderPathIfExists(getMContext(), "文件栈");
                //输出到文件栈并加上分享后缀 moopg
                path1 = FileMoveUtil.replaceFilePathPrefix(path, folderPath);
                if (TextUtils.isEmpty(path1)) {
                    ToastUtil.initToast(getString(R.string.分享失败));
                    return;
                }
                path1 = path1 + ".moopg";
            }
            // Encrypting to a fresh temporary name means an existing file at the target is never
            // written over; the result is then renamed to the typed name plus the current time,
            // keeping the last extension.
            shareOutputPath = buildUniqueShareTempPath(path1);
            if (TextUtils.isEmpty(shareOutputPath)) {
                ToastUtil.initToast(getString(R.string.分享失败));
                return;
            }
            // The recipient count and the userIds rows both come from finalUserList, so they
            // agree.
            r = OwnerSdkSafeCaller.appOwnerShareFileEncryptFileLocal(path, shareOutputPath, finalUserList.size(), userIds, myKeyBytes);
            if (r == 0) {
                shareOutputPath = FileMoveUtil.renameFileKeepLastExtension(shareOutputPath, inputFileName + "_" + currentTime);
                if (TextUtils.isEmpty(shareOutputPath)) {
                    ToastUtil.initToast(getString(R.string.分享失败));
                    return;
                }
                // The name shown and stored is read back from the renamed file, so it includes the
                // time suffix and extension.
                String shareFileName = FileMoveUtil.getFileName(shareOutputPath);
                addShareData(shareOutputPath, shareFileName, 2);
                isShowSelectIv = false;
                loadFiles(2);
                mobileReminderDialog(shareFileName, FileMoveUtil.getFolderPathIfExists(getMContext(), "文件栈"));
                initSecurityData(status);
            } else {
                ToastUtil.initToast(getString(R.string.分享失败));
            }

        } else if (fileByte.equals("f3")) {//F3加密區

            // Same flow for encrypted-area files, except that no .moopg is appended and the final
            // name has no time suffix.
            String path1;
            // 文件栈目录下：同目录按照最后一个后缀重命名
            if ((this.fileName.equals("文件栈") || this.fileName.equals("Plaintext export successful")) && !pageType.equals("2")) {
                path1 = FileMoveUtil.replaceFileNameKeepLastExtension(path, inputFileName);
            } else {
                String folderPath = FileMoveUtil.getFolderPathIfExists(getMContext(), "文件栈");

                path1 = FileMoveUtil.replaceFilePathPrefix(path, folderPath);
                if (TextUtils.isEmpty(path1)) {
                    ToastUtil.initToast(getString(R.string.分享失败));
                    return;
                }
            }
            shareOutputPath = buildUniqueShareTempPath(path1);
            if (TextUtils.isEmpty(shareOutputPath)) {
                ToastUtil.initToast(getString(R.string.分享失败));
                return;
            }
            r = OwnerSdkSafeCaller.appOwnerShareFileEncryptFileEncrypted(path, shareOutputPath, finalUserList.size(), userIds, myKeyBytes);
            if (r == 0) {
                shareOutputPath = FileMoveUtil.renameFileKeepLastExtension(shareOutputPath, inputFileName);
                if (TextUtils.isEmpty(shareOutputPath)) {
                    ToastUtil.initToast(getString(R.string.分享失败));
                    return;
                }
                addShareData(shareOutputPath, inputFileName, 2);
                isShowSelectIv = false;
                loadFiles(2);
                mobileReminderDialog(inputFileName, FileMoveUtil.getFolderPathIfExists(getMContext(), "文件栈"));

            } else {
                ToastUtil.initToast(getString(R.string.分享失败));
            }

        } else if (fileByte.equals("f2")) {//F2分享区
            // For shared files the device must supply a key: the request is tagged share_f2, and
            // clickPath and clickPathName are set only when parsing succeeds; if it fails nothing
            // is sent.
            BluetoothUtils.setBluetoothBean(new BluetoothBean(
                    "0000ff00-0000-1000-8000-00805f9b34fb",
                    "0000ff10-0000-1000-8000-00805f9b34fb",
                    BluetoothUtils.getBluetoothBean().getMac()
            ));
            mViewModel.initLis();
            bleResultDataType = "share_f2";
            byte[] sharedMyKeyBytes = buildSharedFileMyKeyBytes();
            if (sharedMyKeyBytes == null) {
                ToastUtil.initToast(getString(R.string.分享失败));
                return;
            }
            byte[] arr = new byte[128];//解密後的分享文檔的簽章
            int s = OwnerSdkSafeCaller.appOwnerParseSharedFileKey(path, arr, sharedMyKeyBytes);
            if (s == 0) {
                String hexKey = FileMoveUtil.bytesToHex(arr);
                clickPath = path;
                clickPathName = inputFileName;
                //发送
                BluetoothUtils.sendData(("1030" + hexKey).toUpperCase());
            }
        }
    }

    /**
     * Builds a path in the target's folder with the target's last extension and the name
     * __share_tmp_ plus the current milliseconds, appending _1, _2 and so on while the path
     * exists. Example: target /F/a.pdf → /F/__share_tmp_<ms>.pdf, then /F/__share_tmp_<ms>_1.pdf.
     * Returns null for an empty target or when the helper cannot build a path.
     */
    private String buildUniqueShareTempPath(String targetPath) {
        if (TextUtils.isEmpty(targetPath)) {
            return null;
        }
        String base = "__share_tmp_" + System.currentTimeMillis();
        String candidateFileName = base;
        String candidatePath = FileMoveUtil.buildFilePathKeepLastExtension(targetPath, candidateFileName);
        if (TextUtils.isEmpty(candidatePath)) {
            return null;
        }
        int n = 0;
        while (new File(candidatePath).exists()) {
            n++;
            candidateFileName = base + "_" + n;
            candidatePath = FileMoveUtil.buildFilePathKeepLastExtension(targetPath, candidateFileName);
            if (TextUtils.isEmpty(candidatePath)) {
                return null;
            }
        }
        return candidatePath;
    }


    /**
     * 存储分享文件
     */
    public void addShareData(String shareOutputPath, String inputFileName, int type) {
        // Appends one record to the JSON list stored under shareFileFolder, starting a new list
        // when nothing is stored. The type is always moopg, the time uses
        // FileMoveUtil.DATE_FORMAT, and the size comes from the file on disk at call time, so it
        // must be called after the final rename.
        List<FileBean> fileBeans = new ArrayList<>();
        // 从MMKV获取分享文件列表
        String fileFolderJson = MMKV.defaultMMKV().getString("shareFileFolder", "");
        if (!fileFolderJson.isEmpty()) {
            // 将JSON字符串转换为List对象
            fileBeans = new Gson().fromJson(fileFolderJson, new TypeToken<List<FileBean>>() {
            }.getType());
        }
        FileBean bean = new FileBean();
        bean.path = shareOutputPath;
        bean.name = inputFileName;
        bean.time = FileMoveUtil.DATE_FORMAT.format(new Date());
        bean.type = "moopg";
        bean.recordType = type;
        bean.size = FileMoveUtil.formatFileSize(new File(shareOutputPath).length());
        fileBeans.add(bean);
        MMKV.defaultMMKV().putString("shareFileFolder", new Gson().toJson(fileBeans));
    }

    /**
     * 文件删除
     */
    public void deleteDialog(List<FileBean> selectData) {
        SuperNoDismissDialog<DialogDeleteFileBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(R.layout.dialog_delete_file);
        dialog.setWidthPercent(0.8f);
        DialogDeleteFileBinding binding = dialog.getBinding();
        binding.tvDeleteCancel.setOnClickListener(v -> dialog.dismiss());
        // Deletes each selected path, leaves select mode and reloads the list before showing the
        // result toast.
        binding.tvDeleteCreate.setOnClickListener(v -> {
            boolean success = false;
            for (int i = 0; i < selectData.size(); i++) {
                success = FileMoveUtil.deleteFile(getMActivity(), selectData.get(i).path);
            }
            isShowSelectIv = false;
            loadFiles(2);
            if (success) {
                loadFiles(2);
                ToastUtil.initToast(getString(R.string.删除成功));
            } else {
                ToastUtil.initToast(getString(R.string.删除失败));
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * First step of a move: pick the plaintext area (1) or the security area (2); in the security
     * area the plaintext choice is hidden. Each choice opens the name dialog through
     * initLightDialog, then builds the folder picker whose list starts with the area's root name
     * followed by the existing folders.
     */
    private void initMoveDialog() {
        SuperNoDismissDialog<DialogMoveBinding> dialog = new SuperNoDismissDialog<>(this);
        dialog.setLayout(R.layout.dialog_move);
        dialog.setWidthPercent(0.8f);
        DialogMoveBinding binding = dialog.getBinding();
        List<String> name = new ArrayList<>();
        if (pageType.equals("2")) {//安全区不显示移动到明文区
            binding.linLight.setVisibility(View.GONE);
        }
        binding.linLight.setOnClickListener(v -> {
            binding.tvCheck1.setSelected(true);
            binding.tvCheck2.setSelected(false);
            initLightDialog(1);
            dialog.dismiss();
            // The root entry's localized name is what moveLocaFile, moveSecurityEncFie and
            // encryptedFile compare against to pick the root folder instead of a subfolder.
            name.add(getString(R.string.文件栈));
            //获取所有的文件夹
            List<FileBean> folderDetailsList = FileMoveUtil.getAllFoldersInDirectory(getMActivity(), "folderName", true);

            for (int i = 0; i < folderDetailsList.size(); i++) {
                name.add(folderDetailsList.get(i).name);
            }
            initSelectFolder(name);
        });
        binding.linSafe.setOnClickListener(v -> {
            binding.tvCheck1.setSelected(false);
            binding.tvCheck2.setSelected(true);
            initLightDialog(2);
            dialog.dismiss();
            name.add(getString(R.string.安全区));

            // Security-area folders are listed from .folderName1 and plaintext ones from
            // folderName, each with its own flag.
            List<FileBean> folderDetailsList = FileMoveUtil.getAllFoldersInDirectory(getMActivity(), ".folderName1", false);

            for (int i = 0; i < folderDetailsList.size(); i++) {
                name.add(folderDetailsList.get(i).name);
            }
            initSelectFolder(name);
        });
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());

        binding.tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Name dialog for a move; type 1 targets the plaintext area and 2 the security area. Tapping
     * the name field swaps to the folder picker, which writes the chosen name back. Confirm moves
     * each selected file, then reloads the list for the current pageType.
     */
    private void initLightDialog(int type) {
        String title = "";
        if (type == 1) {
            title = getString(R.string.明文区);
        } else if (type == 2) {
            title = getString(R.string.安全区);
        }
        moveDialog = new SuperNoDismissDialog<>(this);
        moveDialog.setLayout(R.layout.dialog_light);
        moveDialog.setWidthPercent(0.8f);
        moveBinding = moveDialog.getBinding();
        moveBinding.tvTitle.setText(title);
        moveBinding.tvCheck1.setSelected(true);
        moveBinding.tvCancel.setOnClickListener(v -> moveDialog.dismiss());
        moveBinding.etInputFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveDialog.dismiss(); // 先关闭当前弹框
                if (folderSelectDialog != null) {
                    folderSelectDialog.show();
                }
            }
        });
        moveBinding.tvConfirm.setOnClickListener(v -> {
            String inputFileName = moveBinding.etInputFileName.getText().toString();
            if (inputFileName.isEmpty()) {
                ToastUtil.initToast(getString(R.string.请输入文件夹名称));
            } else {
                // path keeps the first successful destination for the summary dialog, and success
                // is set once any file's move returns null, including a file that already sits in
                // that folder; it then drives the move-failed toast.
                boolean success = false;
                String path = null;
                if (type == 1) {//明文区
                    for (int i = 0; i < this.selectData.size(); i++) {
                        String num = moveLocaFile(inputFileName, this.selectData.get(i).path);
                        if (num != null) {
                            if (path == null) {
                                path = num;
                            }
                        } else {
                            success = true;
                        }
                    }
                } else if (type == 2) {//加密区
                    moveF2Queue.clear();
                    for (int i = 0; i < this.selectData.size(); i++) {
                        // In the security area each file is handled by its type byte: f1 is
                        // encrypted into the target, f3 is copied as is, and f2 is queued because
                        // its key must come from the device one file at a time.
                        String fileByte = String.format("%02x", OwnerSdkSafeCaller.appOwnerFileType(this.selectData.get(i).path));
                        String num = null;
                        if (fileByte.equals("f1")) {
                            //明文
                            num = encryptedFile(this.selectData.get(i).path, inputFileName);
                        } else if (fileByte.equals("f2")) {
                            //分享加密区
                            moveF2Queue.add(this.selectData.get(i));
                        } else if (fileByte.equals("f3")) {
                            num = moveSecurityEncFie(inputFileName, this.selectData.get(i).path);

                        }
                        if (!fileByte.equals("f2")) {
                            if (num != null) {
                                if (path == null) {
                                    path = num;
                                }
                            } else {
                                success = true;
                            }
                        }
                    }
                }
                String fileNameForDisplay = "";
                if (!this.selectData.isEmpty()) {
                    // Summary label: the single file's name, or the first name followed by the
                    // count, e.g. a.pdf 等3個文件 for three files.
                    if (this.selectData.size() == 1) {
                        fileNameForDisplay = this.selectData.get(0).name;
                    } else {
                        fileNameForDisplay = this.selectData.get(0).name + " 等" + this.selectData.size() + "個文件";
                    }
                } else {
                    fileNameForDisplay = inputFileName;
                }
                LLLLLLLLLog.e("移動彈框調試: displayFileName=" + fileNameForDisplay + ", inputFileName(目標文件夾)=" + inputFileName + ", selectData.size=" + this.selectData.size());
                // Without queued files the summary shows now; otherwise the state is handed to the
                // f2 queue so finishMoveF2 shows it after the last device reply.
                if (moveF2Queue.isEmpty()) {
                    if (path != null) {
                        mobileReminderDialog(fileNameForDisplay, path);
                    } else if (success) {
                        ToastUtil.initToast(getString(R.string.移动失败));
                    }
                } else {
                    moveTargetFolderName = inputFileName;
                    moveF2DisplayFileName = fileNameForDisplay;
                    moveF2TargetFolderPath = path;
                    moveF2HasFailure = success;
                    startMoveF2Decrypt();
                }
            }
            // The list is refreshed right after confirm, before any queued device replies arrive;
            // finishMoveF2 refreshes again when the queue ends.
            switch (pageType) {
                case "0":
                case "1":
                    loadFiles(2);
                    break;
                case "2":
                    initSecurityData(1);
                    break;
            }
            moveDialog.dismiss();
        });
        moveDialog.show();
    }

    //加密区移动文件业务逻辑
    private String moveSecurityEncFie(String folderName, String filePath) {
        // Copies an already encrypted file into the security root or a named subfolder. Returns
        // the destination folder, or null when the file already sits there or the copy fails.
        String moveFlolderPath;
        if (folderName.equals(getString(R.string.安全区))) {
            moveFlolderPath = FileMoveUtil.getHiddenFolderPath(getMActivity(), ".folderName1");
        } else {
            File file = FileMoveUtil.createSubFolderInLastDirectory(FileMoveUtil.getHiddenFolderPath(getMActivity(), ".folderName1"), folderName);
            moveFlolderPath = file.getAbsolutePath();
        }
        File file1 = new File(filePath);
        // Compares the file's parent folder with the destination by absolute path; a match counts
        // as already there.
        if (file1.getParentFile() != null && file1.getParentFile().getAbsolutePath().equals(moveFlolderPath)) {
            ToastUtil.initToast(getString(R.string.当前文件夹已存在此文件));
            return null;
        } else {
            boolean f = FileMoveUtil.copyFileToFolder(getMActivity(), filePath, moveFlolderPath);
            if (f) {
                return moveFlolderPath;
            }
            return null;
        }
    }

    /**
     * Sends the key request for the head of moveF2Queue. A missing own key or an unparsable file
     * marks a failure, drops that file and moves on to the next one, or finishes when none remain;
     * after a sent request the observer's move_f2 branch advances the queue.
     */
    private void startMoveF2Decrypt() {
        if (moveF2Queue.isEmpty()) return;
        FileBean fileBean = moveF2Queue.get(0);
        BluetoothUtils.setBluetoothBean(new BluetoothBean(
                "0000ff00-0000-1000-8000-00805f9b34fb",
                "0000ff10-0000-1000-8000-00805f9b34fb",
                BluetoothUtils.getBluetoothBean().getMac()
        ));
        mViewModel.initLis();
        bleResultDataType = "move_f2";
        byte[] myKeyBytes = buildSharedFileMyKeyBytes();
        if (myKeyBytes == null) {
            ToastUtil.initToast(getString(R.string.移动失败));
            moveF2HasFailure = true;
            moveF2Queue.remove(0);
            if (!moveF2Queue.isEmpty()) startMoveF2Decrypt();
            else finishMoveF2();
            return;
        }
        clickPath = fileBean.path;
        byte[] arr = new byte[128];
        int r = OwnerSdkSafeCaller.appOwnerParseSharedFileKey(fileBean.path, arr, myKeyBytes);
        if (r == 0) {
            String hexKey = FileMoveUtil.bytesToHex(arr);
            BluetoothUtils.sendData(("1030" + hexKey).toUpperCase());
        } else {
            ToastUtil.initToast(getString(R.string.移动失败));
            moveF2HasFailure = true;
            moveF2Queue.remove(0);
            if (!moveF2Queue.isEmpty()) startMoveF2Decrypt();
            else finishMoveF2();
        }
    }

    /**
     * Shows the summary if any file reached a destination, otherwise a move-failed toast when
     * something failed; then refreshes the list and resets every move_f2 field so the next move
     * starts clean.
     */
    private void finishMoveF2() {
        LLLLLLLLLog.e("f2移動完成調試: moveF2DisplayFileName=" + moveF2DisplayFileName + ", moveF2TargetFolderPath=" + moveF2TargetFolderPath);
        if (moveF2TargetFolderPath != null) {
            mobileReminderDialog(moveF2DisplayFileName, moveF2TargetFolderPath);
        } else if (moveF2HasFailure) {
            ToastUtil.initToast(getString(R.string.移动失败));
        }
        switch (pageType) {
            case "0":
            case "1":
                loadFiles(2);
                break;
            case "2":
                initSecurityData(1);
                break;
        }
        moveTargetFolderName = "";
        moveF2DisplayFileName = "";
        moveF2TargetFolderPath = null;
        moveF2HasFailure = false;
        moveF2Queue.clear();
    }

    //移动到本地文件
    private String moveLocaFile(String inputFileName, String path) {
        // Copies a file into the plaintext file stack or a named subfolder under folderName; like
        // moveSecurityEncFie it returns the destination folder on success, and null when the file
        // is already there or the copy fails.
        String moveFlolderPath;
        if (inputFileName.equals(getString(R.string.文件栈))) {
            moveFlolderPath = FileMoveUtil.getFolderPathIfExists(getMActivity(), "文件栈");
        } else {
            File file = FileMoveUtil.createSubFolderInLastDirectory(FileMoveUtil.getFolderPathIfExists(getMActivity(), "folderName"), inputFileName);
            moveFlolderPath = file.getAbsolutePath();
        }
        // 检查文件是否已经在目标文件夹中（直接比较路径）
        File file = new File(path);
        if (file.getParentFile() != null && file.getParentFile().getAbsolutePath().equals(moveFlolderPath)) {
            ToastUtil.initToast(getString(R.string.当前文件夹已存在此文件));
            return null;
        } else {
            boolean f = FileMoveUtil.copyFileToFolder(getMActivity(), path, moveFlolderPath);
            if (f) {
                return moveFlolderPath;
            }
            return null;
        }
    }

    /**
     * 隐私文件夹安全区展示
     */
    public void initSecurityData(int type) {
        // Same steps as loadFiles but on the calling thread: clears selection and select mode,
        // drops folder entries walking backwards, and publishes the list at once.
        selectData.clear();
        isShowSelectIv = false;
        List<FileBean> folderDetailsList = getSortedFolderDetailsList(type);

        // 移除文件夹项
        for (int i = folderDetailsList.size() - 1; i >= 0; i--) {
            FileBean item = folderDetailsList.get(i);
            if (item.type.equals("FILE")) {
                folderDetailsList.remove(i);
            }
        }
        mViewModel.fileBeanList.set(folderDetailsList);
    }

    private List<FileBean> getSortedFolderDetailsList(int type) {
        // Asks FileMoveUtil for the folder's entries ordered by the sort type (0 default, 1 size,
        // 2 time), then reverses the whole list when the matching flag is false. Null and lists of
        // 0 or 1 items are returned untouched.
        List<FileBean> folderDetailsList = FileMoveUtil.getAllFilesAndFolders(getMContext(), filePath, 1, type);
        if (folderDetailsList == null || folderDetailsList.size() <= 1) {
            return folderDetailsList;
        }
        if (type == 1 && !isSizeAscending) {
            Collections.reverse(folderDetailsList);
        } else if (type == 2 && !isTimeDescending) {
            Collections.reverse(folderDetailsList);
        }
        return folderDetailsList;
    }

    /**
     * 文件加密存储安全区
     */
    public String encryptedFile(String sou, String inputFileName) {
        // Encrypts a plaintext file into the security root or a named subfolder, naming the output
        // like the source under the new folder prefix with .moopg appended. An existing file of
        // that name is overwritten with a toast. On success it posts move on the LiveDataBus and
        // returns the folder path; otherwise null.
        String moveFlolderPath;
        int result;
        if (inputFileName.equals(getString(R.string.安全区))) {
            moveFlolderPath = FileMoveUtil.getHiddenFolderPath(getMActivity(), ".folderName1");
            String filePath = FileMoveUtil.replaceFilePathPrefix(sou, moveFlolderPath);
            filePath = filePath + ".moopg";
            if (new File(filePath).exists()) {
                ToastUtil.initToast(getString(R.string.已覆盖重名文件));
            }
            result = OwnerSdkSafeCaller.appOwnerEncryptFileLocal(sou, filePath);
        } else {
            File file = FileMoveUtil.createSubFolderInLastDirectory(FileMoveUtil.getHiddenFolderPath(getMActivity(), ".folderName1"), inputFileName);
            String filePath = FileMoveUtil.replaceFilePathPrefix(sou, file.getAbsolutePath());
            moveFlolderPath = file.getAbsolutePath();
            filePath = filePath + ".moopg";
            if (new File(filePath).exists()) {
                ToastUtil.initToast(getString(R.string.已覆盖重名文件));
            }
            result = OwnerSdkSafeCaller.appOwnerEncryptFileLocal(sou, filePath);
        }
        if (result == 0) {
            LiveDataBus.get().with("move").postValue("move");
            return moveFlolderPath;
        }
        return null;
    }

    /**
     * Folder picker shared between initSelectFolder and the move name dialog; rebuilt on each
     * move.
     */
    private BottomDialog<DialogSelectFolderBinding> folderSelectDialog;
    private BaseAdapter<String, ItemSelectFolderBinding> folderSelectAdapter;

    //选择文件夹
    private void initSelectFolder(List<String> folderNames) {
        // Single-choice list of folder names. Cancel and confirm both return to moveDialog;
        // confirm needs a valid selection and writes the folder name into the move dialog's field.
        if (folderNames == null || folderNames.size() == 0) {
            return;
        }
        // 初始化选中位置为-1（没有选中）
        selectedFolderPosition = -1;

        folderSelectDialog = new BottomDialog<>(this);
        folderSelectDialog.setLayout(R.layout.dialog_select_folder);
        folderSelectDialog.setOutsideTouchCancel(true); // 点击外部可取消
        folderSelectDialog.setWidthPercent(1.0f); // 设置宽度
        folderSelectDialog.setHeightPercent(0.33f); // 设置高度

        DialogSelectFolderBinding binding = folderSelectDialog.getBinding();
        // Reads the title from the move name dialog, so initLightDialog must have run before this.
        binding.tvTitle.setText(moveBinding.tvTitle.getText().toString());
        // 初始化 RecyclerView，只显示文件夹
        folderSelectAdapter = new BaseAdapter<>(this, R.layout.item_select_folder, (itemBinding, holder, folderName, position) -> {
            itemBinding.tvFolderName.setText(folderName);

            // 设置选中状态，使用position记录选中项
            boolean isSelected = position == selectedFolderPosition;
            holder.itemView.setSelected(isSelected);

            // 设置点击事件
            holder.itemView.setOnClickListener(v -> {

                // 更新旧的选中项
                int oldSelectedPosition = selectedFolderPosition;

                // 更新新的选中项
                selectedFolderPosition = position;

                // 刷新受影响的项目
                if (oldSelectedPosition >= 0 && oldSelectedPosition < folderSelectAdapter.getItemCount()) {
                    // Only the old and new rows are rebound, each reading selectedFolderPosition
                    // to set its highlight.
                    folderSelectAdapter.notifyItemChanged(oldSelectedPosition);
                }
                folderSelectAdapter.notifyItemChanged(position);
            });
            return null;
        });

        // 提交文件夹列表数据
        folderSelectAdapter.submitList(folderNames);

        // 设置 RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(folderSelectAdapter);

        // 设置取消按钮点击事件
        binding.tvCancel.setOnClickListener(v -> {
            folderSelectDialog.dismiss();
            moveDialog.show(); // 重新显示移动文件夹弹框
        });

        // 设置确定按钮点击事件
        binding.tvConfirm.setOnClickListener(v -> {
            if (selectedFolderPosition >= 0 && selectedFolderPosition < folderNames.size()) {
                String selectedFolderName = folderNames.get(selectedFolderPosition);
                // 将选中的文件夹名称填入输入框
                moveBinding.etInputFileName.setText(selectedFolderName);
                folderSelectDialog.dismiss();
                moveDialog.show(); // 重新显示移动文件夹弹框
            } else {
                ToastUtil.initToast(getString(R.string.请选择文件夹));
            }
        });
    }

    //重置文件夹名称
    private void resetFolderName(String fileName) {
        SuperNoDismissDialog<DialogResetFolderNameBinding> dialog = new SuperNoDismissDialog<>(this);
        dialog.setLayout(R.layout.dialog_reset_folder_name);
        dialog.setWidthPercent(0.8f);
        DialogResetFolderNameBinding binding = dialog.getBinding();
        binding.tvCheck1.setSelected(true);
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());

        // Rejects an empty name and the unchanged name, then renames the current folder: pageType
        // 1 on the plaintext side, 2 in the security area. renameFolder answers with a string:
        // "true" closes the screen, "false" shows a failure toast, and any other text is shown as
        // is.
        binding.tvConfirm.setOnClickListener(v -> {
            String inputFileName = "";
            if (TextUtils.isEmpty(binding.etInputFileName.getText().toString())) {
                ToastUtil.initToast(getString(R.string.请输入文件夹名称));
                return;
            }
            if (binding.etInputFileName.getText().toString().equals(fileName)) {
                ToastUtil.initToast(getString(R.string.请输入新的文件夹名称));
                return;
            }
            if (pageType.equals("1")) {
                //修改文件夹名称
                inputFileName = FileMoveUtil.renameFolder(getMActivity(), filePath, binding.etInputFileName.getText().toString(), true);
            } else if (pageType.equals("2")) {
                inputFileName = FileMoveUtil.renameFolder(getMActivity(), filePath, binding.etInputFileName.getText().toString(), false);
            }
            if (inputFileName.equals("false")) {
                ToastUtil.initToast(getString(R.string.重置失败));
            } else if (inputFileName.equals("true")) {
                ToastUtil.initToast(getString(R.string.重置成功));
                finish();
            } else {
                ToastUtil.initToast(inputFileName);
            }

            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * 文件夹删除
     */
    public void deleteFolderDialog(String folderName) {
        SuperNoDismissDialog<DialogDeleteFolderBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(R.layout.dialog_delete_folder);
        dialog.setWidthPercent(0.8f);
        DialogDeleteFolderBinding binding = dialog.getBinding();
        binding.tvDeleteCancel.setOnClickListener(v -> dialog.dismiss());
        // Plaintext folders are looked up under folderName and security folders under the internal
        // folderName1, each deleted with its own flag; on success the screen closes.
        binding.tvDeleteCreate.setOnClickListener(v -> {
            boolean success = false;
            if (pageType.equals("1")) {
                //明文区删除
                String subFolderPath = FileMoveUtil.getSubFolderPath("folderName", folderName);
                success = FileMoveUtil.deleteFolder(mContext, subFolderPath, true);
            } else if (pageType.equals("2")) {
                String internalSubFolderPath = FileMoveUtil.getInternalSubFolderPath(getMContext(), "folderName1", folderName);
                success = FileMoveUtil.deleteFolder(mContext, internalSubFolderPath, false);
            }
            if (success) {
                ToastUtil.initToast(getString(R.string.删除成功));
                finish();
            } else {
                ToastUtil.initToast(getString(R.string.删除失败));
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Export choice for the security area: plaintext export decrypts the selection, ciphertext
     * export copies the encrypted files unchanged.
     */
    public void exportDialog(ArrayList<FileBean> selectData) {
        SuperNoDismissDialog<DialogExportBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(R.layout.dialog_export);
        dialog.setWidthPercent(0.8f);
        DialogExportBinding binding = dialog.getBinding();
        binding.tvExportCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvExportCreate.setOnClickListener(v -> dialog.dismiss());
        binding.tvPlainTextExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decryptFile(selectData);
                dialog.dismiss();
            }
        });
        binding.tvCipherTextExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportFile(selectData);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Decrypts each selected file into the stored folderPath, keeping its relative path and
     * dropping .moopg. A success shows the destination dialog and, when a file was replaced, a
     * toast; a failure deletes the partial output. With no stored folderPath only a toast shows.
     */
    public void decryptFile(ArrayList<FileBean> selectData) {
        String folderPath = MMKV.defaultMMKV().getString("folderPath", "");
        if (!TextUtils.isEmpty(folderPath)) {
            for (int i = 0; i < selectData.size(); i++) {
                // Example: a file ending in b.pdf.moopg is written as b.pdf under folderPath.
                String newPath = selectData.get(i).path.replaceAll("\\.moopg$", "");
                String path = FileMoveUtil.replaceFilePathPrefix(newPath, folderPath);
                String fileName = FileMoveUtil.getFileName(path);
                String externalFolderPath = FileMoveUtil.getFolderPathIfExists(getMContext(), "文件栈");

                // 检查是否存在重名文件
                String overwriteResult = FileMoveUtil.checkAndOverwriteFileInExternalFolder(
                        fileName, externalFolderPath, getMActivity());
                // The overwrite check has already run; its result only decides whether the
                // overwritten toast is shown after a successful decrypt.
                int result = OwnerSdkSafeCaller.appOwnerDecryptFileLocal(selectData.get(i).path, path);
                if (result == 0) {
                    mobileReminderDialog(FileMoveUtil.getFileName(selectData.get(i).path), externalFolderPath);
                    // 根据覆盖结果提供不同的用户反馈
                    switch (overwriteResult) {
                        case "overwritten":
                            ToastUtil.initToast(getString(R.string.已覆盖重名文件));
                            break;
                    }
                    isShowSelectIv = !isShowSelectIv;
                    mViewModel.loneClickState.setValue(isShowSelectIv);
                    adapter.notifyDataSetChanged();
                } else {
                    // 解密失败，删除残留文件
                    File f = new File(path);
                    if (f.exists()) {
                        f.delete();
                    }
                    ToastUtil.initToast(getString(R.string.明文导出失败));
                }
            }
        } else {
            ToastUtil.initToast("文件棧路徑爲空");
        }
    }

    /**
     * 提取文件大小数值并统一转换为字节（Byte）
     *
     * @param fileBean 包含文件大小字符串的 FileBean 对象（格式如"1.23KB"/"4.56MB"/"7.89GB"或"xxx B"）
     * @return 统一后的数值（单位：字节），解析失败返回0
     */
    private static long getFileBytes(FileBean fileBean) {
        // The whole trimmed string must match number-then-letters, and units are binary: 1.5MB →
        // 1.5 × 1024 × 1024 = 1,572,864, 2 KB → 2048, 300 B → 300. Unknown units such as TB,
        // malformed numbers such as 1.2.3KB and strings without a unit all return 0; fractions of
        // a byte are truncated.
        String sizeStr = fileBean.size.trim();
        // 正则匹配：分离数值和单位（支持整数、小数，单位不区分大小写）
        String regex = "([\\d.]+)\\s*([A-Za-z]+)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(sizeStr);

        // 解析成功：提取数值和单位，转换为字节
        if (matcher.matches()) {
            try {
                double valueNum = Double.parseDouble(matcher.group(1));
                String unit = matcher.group(2).toUpperCase();
                long byteValue;

                switch (unit) {
                    case "B":
                        byteValue = (long) valueNum;
                        break;
                    case "KB":
                        byteValue = (long) (valueNum * 1024);
                        break;
                    case "MB":
                        byteValue = (long) (valueNum * 1024 * 1024);
                        break;
                    case "GB":
                        byteValue = (long) (valueNum * 1024 * 1024 * 1024);
                        break;
                    default:
                        Log.e("SizeConvert", "未知單位: " + unit);
                        return 0;
                }
                return byteValue;

            } catch (NumberFormatException e) {
                Log.e("SizeConvert", "數值解析失敗: " + sizeStr, e);
            }

            // 解析失败提示
        } else {
            Log.e("SizeConvert", "格式錯誤: " + sizeStr);
        }
        return 0;
    }

    /**
     * Drops nulls and files over 2 GiB, keeping order and showing one toast however many were too
     * big. Null or empty input gives an empty list.
     */
    private List<FileBean> filterUploadableFiles(List<FileBean> files) {
        List<FileBean> result = new ArrayList<>();
        if (files == null || files.isEmpty()) {
            return result;
        }

        boolean hasOversizeFile = false;
        for (FileBean fileBean : files) {
            if (fileBean == null) {
                continue;
            }
            long fileBytes = resolveUploadFileBytes(fileBean);
            if (fileBytes > MAX_CLOUD_UPLOAD_FILE_SIZE_BYTES) {
                hasOversizeFile = true;
                continue;
            }
            result.add(fileBean);
        }

        if (hasOversizeFile) {
            ToastUtil.initToast("超過2G的文件無法上傳");
        }
        return result;
    }

    /**
     * Prefers the real length of the file on disk; falls back to parsing the displayed size when
     * there is no path or the file is missing, so the 2 GiB check still has a number.
     */
    private long resolveUploadFileBytes(FileBean fileBean) {
        if (fileBean == null) {
            return 0L;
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
     * Copies each selected encrypted file, unchanged, into the stored folderPath and shows a
     * destination dialog per file, then flips select mode and rebinds the list.
     */
    public void exportFile(ArrayList<FileBean> selectData) {
        String folderPath = MMKV.defaultMMKV().getString("folderPath", "");
        if (!TextUtils.isEmpty(folderPath)) {
            for (int i = 0; i < selectData.size(); i++) {
                boolean s = FileMoveUtil.copyFileToFolder(getMActivity(), selectData.get(i).path, folderPath);
                mobileReminderDialog(FileMoveUtil.getFileName(selectData.get(i).path), folderPath);
            }
            isShowSelectIv = !isShowSelectIv;
            mViewModel.loneClickState.setValue(isShowSelectIv);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.initToast("文件棧路徑爲空");
        }
    }


    /**
     * Acknowledgement dialog naming the file and its destination folder, used after moves, shares
     * and exports.
     */
    public void mobileReminderDialog(String fileName, String folder) {
        SuperNoDismissDialog<DialogMoveTipBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(R.layout.dialog_move_tip);
        dialog.setWidthPercent(0.8f);
        DialogMoveTipBinding binding = dialog.getBinding();
        binding.tvFileName.setText(fileName);
        binding.tvFilePath.setText(folder);
        binding.tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    //跳转开通会员页面弹框
    private void showVipExpiredDialog() {
        // Blocking dialog: outside taps, cancel and the back key are all disabled, so one of the
        // two buttons must be pressed. Both log out of cloud space; confirm also fetches the
        // upgrade URL and opens it in WebViewActivity.
        SuperNoDismissDialog<DialogVipExpiredBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(R.layout.dialog_vip_expired);
        dialog.setWidthPercent(0.8f);
        dialog.setOutsideTouchCancel(false);
        dialog.setCancelable(false); // 禁止按返回键关闭

        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true; // 拦截返回键
            }
            return false;
        });

        DialogVipExpiredBinding binding = dialog.getBinding();
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipExpiredDialogManager.getInstance().clear();
                exitCloudSpaceFromFolderDetails();
                dialog.dismiss();
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipExpiredDialogManager.getInstance().clear();
                exitCloudSpaceFromFolderDetails();
                dialog.dismiss();
                mViewModel.getUpgradeUrl("xinquanyi", new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        Intent intent = new Intent(getMContext(), WebViewActivity.class);
                        intent.putExtra("url", s);
                        startActivity(intent);
                        return null;
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Ends the cloud session and sets OUT_CLOUD_LOGIN on the LiveDataBus for any observer of that
     * key.
     */
    private void exitCloudSpaceFromFolderDetails() {
        CloudSessionManager.getInstance().logoutAndDisconnect();
        LiveDataBus.get().with("OUT_CLOUD_LOGIN").setValue(true);
    }

    /**
     * Shows the blocking dialog and returns true when the manager reports the VIP as expired; with
     * no user info it returns false and lets the caller go on.
     */
    private boolean checkVipExpiredAndExit() {
        if (userInfoBean == null) {
            return false;
        }
        if (VipExpiredDialogManager.getInstance().isVipExpired(userInfoBean)) {
            showVipExpiredDialog();
            return true;
        }
        return false;
    }

    //上传重名时的重命名弹框
    private void showUploadRenameDialog(FileBean fileBean, Function1<FileBean, Unit> onRenamed, Runnable onCancel) {
        // Asks for a new base name when the server refuses a duplicate. Outside taps can't close
        // it, so the batch counter in upLoadFiles moves only through confirm, which calls
        // onRenamed, or cancel, which calls onCancel.
        SuperNoDismissDialog<DialogRestFileNameBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(R.layout.dialog_rest_file_name);
        dialog.setWidthPercent(0.8f);
        // 设置不可点击外部取消，因为这是用户交互流程的一部分
        dialog.setOutsideTouchCancel(false);

        DialogRestFileNameBinding binding = dialog.getBinding();
        binding.tvOriginalName.setText(fileBean.name);

        binding.tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            // 用户取消上传
            if (onCancel != null) {
                onCancel.run();
            }
        });

        binding.tvConfirm.setOnClickListener(v -> {
            String newFileName = binding.etNewName.getText().toString().trim();
            if (TextUtils.isEmpty(newFileName)) {
                ToastUtil.initToast(getString(R.string.请输入新文件名));
                return;
            }

            // 获取原文件名
            String originalName = fileBean.name;

            // 找到第二个点的位置（处理多个扩展名的情况）
            int firstDotIndex = originalName.lastIndexOf('.');
            int secondDotIndex = -1;

            // Keeps up to two trailing extensions of the original: report.tar.gz with x →
            // x.tar.gz, a.pdf with x → x.pdf, README with x → x. A dot at index 0 is not treated
            // as an extension, so .env with x → x.
            if (firstDotIndex > 0) {
                secondDotIndex = originalName.lastIndexOf('.', firstDotIndex - 1);
            }

            String newDisplayName;
            if (secondDotIndex > 0) {
                // 有多个点，保留第二个点之后的所有内容
                newDisplayName = newFileName + originalName.substring(secondDotIndex);
            } else if (firstDotIndex > 0) {
                // 只有一个点，保留第一个点之后的内容
                newDisplayName = newFileName + originalName.substring(firstDotIndex);
            } else {
                // 没有点，直接使用新文件名
                newDisplayName = newFileName;
            }

            // The renamed bean keeps path, type, size and time, so only the uploaded name changes.
            FileBean renamedFileBean = new FileBean(newDisplayName, fileBean.path, fileBean.type, fileBean.size, fileBean.time);
            dialog.dismiss();
            // 调用回调，继续上传流程
            onRenamed.invoke(renamedFileBean);
        });

        dialog.show();
    }


    //验证PIN值
    private void initCheckPinDialog() {
        // PIN prompt sent to the device: the text becomes hex, is padded with '0' characters to at
        // least 24 digits and turned into bytes, placed after a single 1 byte in a 13-byte buffer,
        // encrypted natively into 16 bytes and sent as upper-case hex after a fixed prefix. The
        // view model's isPinSuccess then triggers the user-info fetch.
        SuperNoDismissDialog<DialogCheckPinBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(R.layout.dialog_check_pin);
        dialog.setWidthPercent(0.8f);
        DialogCheckPinBinding binding = dialog.getBinding();
        // Switches the field between visible and hidden password input.
        binding.cbPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.cbPwd.setChecked(isChecked);
            if (isChecked) {
                binding.edPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                binding.edPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
        binding.tvCancel.setOnClickListener(v -> {
            //关闭dialog逻辑
            mViewModel.resultType = "";
            dialog.dismiss();
        });
        binding.tvConfirm.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.edPwd.getText().toString())) {
                return;
            }
            dialog.dismiss();
            mViewModel.initListener();
            String hex = FileMoveUtil.stringToAsciiHex(binding.edPwd.getText().toString());
            // Example: if the hex form has 8 digits, 16 '0' characters are appended to reach 24;
            // longer input is left as is.
            if (hex.length() < 24) {
                StringBuilder sb = new StringBuilder(hex);
                while (sb.length() < 24) {
                    sb.append('0');
                }
                hex = sb.toString();
            }
            byte b = 1;//01
            byte[] rs = FileMoveUtil.hexStringTo7Bytes(hex);
            byte[] rsChrc = new byte[13];
            rsChrc[0] = b;
            for (int i = 0; i < rs.length; i++) {
                rsChrc[i + 1] = rs[i];
            }
            byte[] pEn = new byte[16];
            int len[] = new int[16];
            // A non-zero result from the native encryption means nothing is sent, and the dialog
            // is already closed.
            int s = JNIBridge.appEncryptBLEData(rsChrc, 13, pEn, len);
            if (s == 0) {
                String hexM = FileMoveUtil.bytesToHex(pEn);
                BluetoothUtils.sendData(("1012" + hexM).toUpperCase());
            }
        });
        dialog.show();
    }

    //提示下載成功
    private void showDownOkDialog(Boolean isShow) {
        // Built on the first true and reused while it exists; repeated true values don't stack
        // dialogs because of the isShowing check. false dismisses it and clears the field, so the
        // next true builds a new one.
        if (isShow) {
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
}
