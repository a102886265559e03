/*
 * Searches the user's files by name and runs file actions on the results. It uses either the plain
 * folders (pageType "1", via loadFiles) or the hidden secure folder (pageType "2", via
 * initSecurityData), and every keystroke re-filters the list and pushes it into the view model's
 * fileBeanList. A long press toggles selection mode; the bottom actions (view ids 1 to 4) then
 * work on selectData: system share, building an encrypted share file for chosen contacts, delete,
 * or move/encrypt into a chosen folder. Tapping a row outside selection mode opens it: "f3" files
 * are decrypted locally first, and "f2" files send a key over Bluetooth. For "f2" files the work
 * finishes in the bleResultData observer, which picks its branch from bleResultDataType and reads
 * clickPath and clickPathName, all set before the send.
 */
package com.bratetra.main.ac;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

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
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.Navi;
import com.bratetra.appBase.util.OwnerSdkSafeCaller;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogDeleteFileBinding;
import com.bratetra.app_base.databinding.DialogLightBinding;
import com.bratetra.app_base.databinding.DialogMoveBinding;
import com.bratetra.app_base.databinding.DialogSelectFolderBinding;
import com.bratetra.app_base.databinding.DialogShareFolderBinding;
import com.bratetra.app_base.databinding.ItemFileBinding;
import com.bratetra.app_base.databinding.ItemGroupBinding;
import com.bratetra.app_base.databinding.ItemPersonBinding;
import com.bratetra.app_base.databinding.ItemSelectFolderBinding;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.dialog.BottomDialog;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.common.utils.LiveDataBus;
import com.bratetra.common.utils.ObjExtensionKt;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.main.BR;
import com.bratetra.main.databinding.ActivitySearchBinding;
import com.bratetra.main.databinding.DialogAddressBookSelectHomeBinding;
import com.bratetra.main.vm.MainVm;
import com.bratetra.skeleton.util.LLLLLLLLLog;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Registered under this router path so other screens open it by path; callers must supply the
 * "pageType" string extra, which initData switches on.
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/main/SearchActivity")
public class SearchActivity extends BaseAiVBActivity<MainVm, ActivitySearchBinding> {
    /**
     * "1" selects plain-folder search and "2" secure-folder search; any other value loads nothing,
     * and a missing extra makes the switch in initData throw a NullPointerException.
     */
    private String pageType;
    /**
     * One adapter serves both page types; its bind lambda reads isShowSelectIv, selectData and
     * pageType at bind time, so changing them only shows after the list is set again.
     */
    private BaseAdapter adapter;
    /**
     * Last filtered secure-folder result, kept so a long press can re-set the same list with
     * checkboxes toggled.
     */
    private List<FileBean> folderNames;
    /**
     * Selection-mode flag read by every row bind; loadFiles and initSecurityData reset it to
     * false, so any reload leaves selection mode.
     */
    public boolean isShowSelectIv = false;
    /**
     * Files ticked in selection mode; contains and remove rely on FileBean.equals, and every
     * reload clears it.
     */
    public ArrayList<FileBean> selectData = new ArrayList<>();

    /**
     * Dialog built by initLightDialog each time it runs; initSelectFolder's cancel and confirm
     * reopen whichever instance was built last.
     */
    private SuperNoDismissDialog<DialogLightBinding> moveDialog;
    /**
     * Binding of the dialog above; initSelectFolder reads its title and writes the chosen folder
     * name into it, so initLightDialog must run first.
     */
    private DialogLightBinding moveBinding;

    /**
     * Bottom-sheet folder picker built by initSelectFolder; tapping the folder-name field in the
     * light dialog reopens it when it exists.
     */
    private BottomDialog<DialogSelectFolderBinding> folderSelectDialog;
    /**
     * Adapter of the folder picker, kept in a field so its click handler can notify the old and
     * new rows.
     */
    private BaseAdapter<String, ItemSelectFolderBinding> folderSelectAdapter;
    /**
     * Stays -1 until the user taps a row; confirm rejects any index outside the folder list, so -1
     * shows the "choose a folder" toast.
     */
    private int selectedFolderPosition = -1; // Stores the index of the selected folder


    // The type of request waiting for the Bluetooth result: "share_f2" for sharing, "click_f2" for clicking
    public String bleResultDataType = "";
    // The path of the file being clicked
    public String clickPath = "";
    // The name of the file being clicked
    public String clickPathName = "";
    /**
     * Each entry is a one-element list holding a normalized (hex, padded) member id; using
     * Arrays.asList for both add and remove lets List.equals match entries by id.
     */
    public List<List<String>> selectUserList = new ArrayList<>();
    private JNIBridge jniBridge;
    /**
     * Last result of loadFiles, reused by the long press in pageType "1".
     */
    private List<FileBean> filteredFiles;

    /**
     * Sets the title, reads pageType, loads the unfiltered list and wires the search field so each
     * edit reruns the load with the new text.
     */
    @Override
    protected void initData() {
        // The title callback's type needs a return value, so the lambda returns null after
        // finishing the activity.
        getDefaultConfig().setTitle(R.string.et_search).setOnTitleLeftClick(v -> {
            finish();
            return null;
        });

        jniBridge = new JNIBridge();


        // An empty query matches every file, because any name contains "".
        pageType = getIntent().getStringExtra("pageType");
        switch (pageType) {
            case "1":
                loadFiles("");
                break;
            case "2":
                initSecurityData("");
                break;
        }


        // Returning true for Enter key-down consumes it, so Enter adds nothing to the query;
        // searching is driven by the text watcher instead.
        mBind.etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });
        //自定义软键盘，设置回车触发搜索
        mBind.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // Only afterTextChanged acts; each edit rescans the folders from disk and, through the
        // reload, clears any selection in progress.
        mBind.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same dispatch as the initial load, with the current text as a case-insensitive
                // name filter.
                switch (pageType) {
                    case "1":
                        loadFiles(mBind.etSearch.getText().toString());
                        break;
                    case "2":
                        initSecurityData(mBind.etSearch.getText().toString());
                        break;
                }


            }
        });


    }

    /**
     * Builds the file-row adapter and subscribes to Bluetooth replies; both stay alive for the
     * activity.
     */
    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
        // Binds one FileBean per row; the lambda returns null because the adapter's callback type
        // needs a return value.
        adapter = new BaseAdapter<FileBean, ItemFileBinding>(getMActivity(), R.layout.item_file, (binding, handler, data, position) -> {
            binding.textView.setText(data.name);
            // For time "t" and type "PDF" this shows "t/PDF File"; size is shown as stored in the
            // bean.
            binding.tvMessage.setText(data.time + "/" + data.type + " File");
            binding.fileSize.setText(data.size);
            // Checkboxes show only in selection mode; their ticked state comes from selectData, so
            // the two stay in step when rows are recycled.
            binding.ivCheck.setVisibility(isShowSelectIv ? View.VISIBLE : View.GONE);
            // Rows bind ticked only when their file is in selectData, so a rebind keeps the
            // visible ticks, and callers clear selectData whenever the list is reloaded.
            binding.ivCheck.setSelected(selectData.contains(data));
            // The icon depends only on the type string; a null type would throw in setFileIcon's
            // switch.
            setFileIcon(binding, data.type);
            // In selection mode a tap toggles the tick and keeps selectData in step; otherwise it
            // opens the file through itemClickTypeIntent.
            handler.itemView.setOnClickListener(v -> {
                // The new state is the inverse of what the row currently shows; the contains check
                // below keeps a file from being listed twice.
                if (isShowSelectIv) {
                    //判断是否是长按后的操作，如果是，则将选中的数据添加到集合中
                    boolean newSelectedState = !binding.ivCheck.isSelected();
                    binding.ivCheck.setSelected(newSelectedState);
                    if (newSelectedState) {
                        if (!selectData.contains(data)) {
                            selectData.add(data);
                        }
                    } else {
                        selectData.remove(data);
                    }
                } else {
                    itemClickTypeIntent(data);
                }
            });
            // A long press on any row flips selection mode for the whole list and drops earlier
            // picks.
            handler.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Clearing before the flip means entering or leaving selection mode always
                    // starts with nothing ticked.
                    selectData.clear();
                    isShowSelectIv = !isShowSelectIv;
                    // Re-sets the list kept for this page type so every row rebinds and shows or
                    // hides its checkbox.
                    switch (pageType) {
                        case "1":
                            mViewModel.fileBeanList.set(filteredFiles);
                            break;
                        case "2":
                            mViewModel.fileBeanList.set(folderNames);
                            break;
                    }
                    return true;
                }
            });
            return null;
        });
        // Exposes the adapter to the layout's data binding under this variable.
        dataBindingConfig.addBindingParam(BR.adapter, adapter);
        // Wait for the result of the Bluetooth response
        mViewModel.bleResultData.observe(this, new Observer<String>() {
            // Receives the hex key reply from Bluetooth; bleResultDataType, set just before the
            // request, decides whether the reply opens a file or finishes a share.
            @Override
            public void onChanged(String bleResultData) {
                // Null values are ignored, so a cleared LiveData value triggers nothing.
                if (bleResultData != null) {
                    // The open branch decrypts the file at clickPath into the hidden
                    // "fileDetailCus" folder and opens the result by its detected type.
                    if (bleResultDataType.equals("click_f2")) {
                        // For clickPath "/d/report.pdf.moopg" the anchored regex gives
                        // "/d/report.pdf", which replaceFilePathPrefix combines with the hidden
                        // folder path to form the output path.
                        String hiddenFolderPath = FileMoveUtil.getHiddenFolderPath(getMContext(), "fileDetailCus");
                        //去掉文件的 .moopg 后缀
                        String replaceClickPath = clickPath.replaceAll("\\.moopg$", "");
                        String docFilePath = FileMoveUtil.replaceFilePathPrefix(replaceClickPath, hiddenFolderPath);

                        // The reply hex becomes the 64-byte key that decrypts the shared file.
                        byte[] seckeyInputBytes = FileMoveUtil.hexStringTo64Bytes(bleResultData);
                        int verum = OwnerSdkSafeCaller.appOwnerDecryptSharedFile(clickPath, seckeyInputBytes, docFilePath);
                        // A result of 0 means decryption succeeded; the type is then read from the
                        // decrypted file, not from the original name.
                        if (verum == 0) {
                            File file = new File(docFilePath);
                            String fileType = FileMoveUtil.getFileType(file);
                            clickToType(clickPathName, fileType, docFilePath);
                        } else {
                            ToastUtil.initToast(getString(R.string.解密失败));
                        }

                    } else {
                        // Any other type, including the initial empty string, takes the share
                        // branch: re-encrypt the file for the chosen recipients plus the user.
                        String plainKeyHex = MMKV.defaultMMKV().getString("myKey", "");
                        // Null means ten other recipients are already chosen and the user's own id
                        // is not among them, so no slot is left for it.
                        List<List<String>> users = buildShareRecipientsWithSelf();
                        if (users == null) {
                            ToastUtil.initToast(getString(R.string.最多选择10个联系人));
                            return;
                        }

                        // 创建接收方数组，共 n 组
                        int n = users.size();
                        // n counts the recipients including the user, and the key array has one
                        // row per recipient, in the same order.
                        byte[][] receiverPubkeys = FileMoveUtil.convertToByteArray(users);
                        // 处理发送方密钥
                        byte[] plainKeyHexBytes = FileMoveUtil.hexStringToByteArray(plainKeyHex);
                        // The encrypted copy is first written under the folder resolved for this
                        // name, using a unique temporary file name.
                        String folderPathIfExists = FileMoveUtil.getFolderPathIfExists(getMContext(), "文件栈");
                        String shareTitle = mViewModel.getCurrentTime();
                        // clickPathName is the name typed in the share dialog; with "report" it
                        // becomes "report_" followed by the view model's current time string.
                        String newPath = clickPathName + "_" + shareTitle;

                        // The temporary name must not collide with an existing file, so
                        // buildUniqueShareTempPath probes the disk; an empty result aborts the
                        // share.
                        String tempClickPath = FileMoveUtil.replaceFilePathPrefix(clickPath, folderPathIfExists);
                        String encryptedOutputPath = buildUniqueShareTempPath(tempClickPath);
                        if (TextUtils.isEmpty(encryptedOutputPath)) {
                            ToastUtil.initToast(getString(R.string.分享失败));
                            return;
                        }

                        // The reply hex becomes the 64-byte file key; the encrypt call below also
                        // takes the recipients' key rows and the user's key from "myKey".
                        byte[] fileKey = FileMoveUtil.hexStringTo64Bytes(bleResultData);

                        // A result of 0 means the shared file was written to encryptedOutputPath.
                        int ret = OwnerSdkSafeCaller.appOwnerShareFileEncryptFileShared(
                                clickPath,
                                fileKey,
                                encryptedOutputPath,
                                n,
                                receiverPubkeys,
                                plainKeyHexBytes
                        );

                        // Success renames the temporary file to the typed name plus time, keeping
                        // its last extension; an empty result means the rename failed and no
                        // record is written.
                        if (ret == 0) {
                            String finalSharePath = FileMoveUtil.renameFileKeepLastExtension(encryptedOutputPath, newPath);
                            if (TextUtils.isEmpty(finalSharePath)) {
                                ToastUtil.initToast(getString(R.string.分享失败));
                                return;
                            }
                            // Clears selection mode before the reload so rows rebind without
                            // checkboxes; the reload also clears selectData.
                            isShowSelectIv = false;
                            addShareData(finalSharePath, newPath, 2);
                            // Reload so the list reflects files created on disk.
                            switch (pageType) {
                                case "1":
                                    loadFiles("");
                                    break;
                                case "2":
                                    initSecurityData("");
                                    break;
                            }
                            ToastUtil.initToast(getString(R.string.分享成功));
                        } else {
                            ToastUtil.initToast(getString(R.string.分享失败));
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onClickView(int viewId, String deepLink, View view) {
        super.onClickView(viewId, deepLink, view);
        switch (viewId) {
            case 1:
                // Id 1 shares every selected file through the system chooser; this branch toasts a
                // literal string while the others use string resources.
                if (selectData.size() == 0) {
                    ToastUtil.initToast("請選擇文件");
                    return;
                }
                // Passes the live selectData list; shareSysDialog reads it immediately and does
                // not keep it.
                shareSysDialog(selectData);
                break;
            case 2:
                if (selectData.size() == 0) {
                    ToastUtil.initToast(getString(R.string.请选择文件));
                    return;
                }
                // Id 2 builds an encrypted share file, so it accepts exactly one selected file.
                if (selectData.size() > 1) {
                    ToastUtil.initToast(getString(R.string.制作分享加密文件只可选择一个文件));
                    return;
                }
                // 创建一个分享的文件
                initShareDialog(selectData.get(0).path);
                break;
            case 3:
                if (selectData.size() == 0) {
                    ToastUtil.initToast(getString(R.string.请选择文件));
                    return;
                }
                // Id 3 asks for confirmation before deleting all selected files.
                deleteDialog(selectData);
                break;

            case 4:
                //转移文件
                if (selectData.size() == 0) {
                    ToastUtil.initToast(getString(R.string.请选择文件));
                    return;
                }
                // Id 4 moves or encrypts the selection into a folder through a chain of dialogs.
                initMoveDialog();
                break;
        }

    }

    /**
     * 调用系统弹窗分享文件
     */
    public void shareSysDialog( List<FileBean> selectData) {
        // 列表为空时不分享
        if (selectData == null || selectData.isEmpty()) {
                // An empty list returns here, before uris.get(0) below could fail.
                return;
            }

        // 转换FileBean到Uri列表
        ArrayList<Uri> uris = new ArrayList<>();
        // The authority is the package name plus ".fileprovider" and must match a FileProvider
        // declared for the app; getUriForFile throws IllegalArgumentException for a file outside
        // that provider's configured paths.
        String authority = getMContext().getPackageName() + ".fileprovider";

        // Each selected path becomes a content URI, so the receiving app never gets a raw file
        // path.
        for (FileBean item : selectData) {
                File file = new File(item.path);
                uris.add(FileProvider.getUriForFile(getMContext(), authority, file));
            }

        // 创建基础分享Intent
        Intent baseIntent = new Intent();

        // 根据文件数量设置不同的Action
        if (uris.size() > 1) {
            // With three files the intent is ACTION_SEND_MULTIPLE carrying all three URIs; with
            // one it is ACTION_SEND carrying the single URI.
            baseIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            baseIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                } else {
            baseIntent.setAction(Intent.ACTION_SEND);
            baseIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            }

        // 设置通用类型才会展示其他应用，并添加读权限
        baseIntent.setType("*/*");
        // Grants read access to the content URIs for the app the user picks from the chooser.
        baseIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // 创建系统选择器（允许用户选择其他应用）
        Intent chooser = Intent.createChooser(baseIntent, "分享文件");
        startActivity(chooser);
    }

    /**
     * Fresh entry point for a share: drops earlier recipients, then opens the dialog with an empty
     * name field.
     */
    private void initShareDialog(String clickPath) {
        selectUserList.clear();
        // The two-argument overload is also used when returning from the contact picker, which
        // keeps the typed name and the recipients picked there.
        initShareDialog(clickPath, "");
    }

    /**
     * Builds a new share dialog each time; confirm needs a name and at least one recipient, and
     * the select button opens the contact picker.
     */
    private void initShareDialog(String clickPath, String initName) {
        SuperNoDismissDialog<DialogShareFolderBinding> shareFolderDialog = new SuperNoDismissDialog<>(getMContext());
        shareFolderDialog.setLayout(R.layout.dialog_share_folder);
        shareFolderDialog.setWidthPercent(0.8f);
        // 获取分享弹窗的绑定对象，允许在代码中直接操作视图控件
        DialogShareFolderBinding shareBinding = shareFolderDialog.getBinding();
        // Shows the path of the file being shared.
        shareBinding.tvPath.setText(clickPath);
        // Prefills the name only when returning from the contact picker with a typed name.
        if (!TextUtils.isEmpty(initName)) {
            shareBinding.etInputFileName.setText(initName);
        }
        shareBinding.tvCancel.setOnClickListener(v -> shareFolderDialog.dismiss());
        // Confirm checks both rules in order, name then recipients, and dismisses only when both
        // pass.
        shareBinding.tvConfirm.setOnClickListener(v -> {
            //新文件名
            String newFileName = shareBinding.etInputFileName.getText().toString();
            if (newFileName.isEmpty()) {
                ToastUtil.initToast(getString(R.string.请输入新文件名));
                return;
            }
            if (selectUserList.size() == 0) {
                ToastUtil.initToast(getString(R.string.请选择通讯录人员));
                return;
            }
            shareFolderDialog.dismiss();
            // shareFile picks an encrypt path from the file's type byte and reads selectUserList
            // for recipients.
            shareFile(clickPath, newFileName);

        });
        // The name is required before picking contacts, because the picker hands it back when it
        // reopens this dialog.
        shareBinding.tvSelect.setOnClickListener(v -> {
            //判断是否输入新文件名
            String newFileName = shareBinding.etInputFileName.getText().toString();
            if (newFileName.isEmpty()) {
                ToastUtil.initToast(getString(R.string.请输入新文件名));
                return;
            }
            //显示选择弹窗
            shareFolderDialog.dismiss();
            // This dialog is dismissed and the picker later builds a fresh share dialog with the
            // same path and name.
            initSelectDialog(clickPath, newFileName);

        });
        // Shown only after all listeners are set.
        shareFolderDialog.show();
    }

    /**
     * Contact picker with a persons tab and a groups tab; picks go into selectUserList, persons
     * and groups cannot be mixed, and at most ten ids are allowed.
     */
    private void initSelectDialog(String clickPath, String newFileName) {
        // 每次打开都清空已选用户
        selectUserList.clear();

        // One-element arrays let the row click lambdas change these flags, since Java lambdas
        // capture only effectively final locals.
        final boolean[] isSelectedPerson = {false}; // 是否选择了“个人”
        final boolean[] isSelectedGroup = {false};  // 是否选择了“群组”

        // A new dialog is built on every open, so earlier tab and scroll state is not kept.
        SuperNoDismissDialog<DialogAddressBookSelectHomeBinding> shareDialog = new SuperNoDismissDialog<>(getMContext());
        shareDialog.setLayout(com.bratetra.main.R.layout.dialog_address_book_select_home);
        shareDialog.setWidthPercent(0.8f);
        DialogAddressBookSelectHomeBinding binding = shareDialog.getBinding();
        // The layout binds its lists through the view model, which these two calls fill with
        // persons and groups.
        binding.setVm(mViewModel);
        mViewModel.initPersonList();
        mViewModel.initGroupList();

        binding.tvShareCancel.setOnClickListener(v -> shareDialog.dismiss());
        // Submit needs at least one pick and returns to a fresh share dialog carrying the typed
        // name.
        binding.tvShareSubmit.setOnClickListener(v -> {
            if (selectUserList.size() == 0) {
                ToastUtil.initToast(getString(R.string.请选择通讯录人员));
                return;
            }
            shareDialog.dismiss();
            initShareDialog(clickPath, newFileName);
        });

        // Person rows; the adapter is created per dialog and captures the flag arrays above.
        binding.setAdapter1(new BaseAdapter<PersonBean, ItemPersonBinding>(getMContext(), R.layout.item_person, (binding1, handler, data, position) -> {
            binding1.tvCheck.setVisibility(View.VISIBLE);
            // A person shows ticked only in person mode and when its normalized id is in
            // selectUserList, so recycled rows show the right state.
            binding1.tvCheck.setSelected(isSelectedPerson[0]
                    && selectUserList.contains(Arrays.asList(normalizeShareRecipientId(data.memberID))));
            binding1.tvMessage.setText(data.memberID);
            binding1.tvName.setText(data.memberName);

            handler.itemView.setOnClickListener(v -> {
                // Untick removes the person's singleton id list; once nothing is left, both flags
                // reset so the other tab becomes usable.
                if (binding1.tvCheck.isSelected()) {
                    binding1.tvCheck.setSelected(false);
                    String memberId = normalizeShareRecipientId(data.memberID);
                    List<String> listA = Arrays.asList(memberId);
                    selectUserList.remove(listA);
                    if (selectUserList.isEmpty()) {
                        isSelectedPerson[0] = false;
                        isSelectedGroup[0] = false;
                    }
                } else {
                    // Persons are refused while any group is selected.
                    if (isSelectedGroup[0]) {
                        ToastUtil.initToast(getString(R.string.不能同时选择个人和群组));
                        return;
                    }
                    // With ten ids already chosen the eleventh person is refused before anything
                    // changes.
                    if (selectUserList.size() >= 10) {
                        ToastUtil.initToast(getString(R.string.分享加密不能超过10人));
                        return;
                    }
                    binding1.tvCheck.setSelected(true);
                    String memberId = normalizeShareRecipientId(data.memberID);
                    List<String> listA = Arrays.asList(memberId);
                    // Adds the normalized id wrapped the same way as removal, so List.equals finds
                    // it later.
                    selectUserList.add(listA);
                    isSelectedPerson[0] = true;
                }
            });
            return null;
        }));

        // Group rows; unlike person rows, a group's tick is not rebuilt from selectUserList, so it
        // lives only in the row view's state.
        binding.setAdapter2(new BaseAdapter<GroupBean, ItemGroupBinding>(getMContext(), R.layout.item_group, (binding1, handler, data, position) -> {
            binding1.tvName.setText(data.groupname);
            binding1.tvSize.setText(data.size + "");
            binding1.tvCheck.setVisibility(View.VISIBLE);

            handler.itemView.setOnClickListener(v -> {
                // Untick removes each member id of the group through the view model's member
                // lookup; once nothing is left, both flags reset.
                if (binding1.tvCheck.isSelected()) {
                    binding1.tvCheck.setSelected(false);
                    List<String> groupectIds = mViewModel.getSelectGroupById(data.groupname);
                    for (int i = 0; i < groupectIds.size(); i++) {
                        String memberId = normalizeShareRecipientId(groupectIds.get(i));
                        List<String> listA = Arrays.asList(memberId);
                        selectUserList.remove(listA);
                    }
                    if (selectUserList.isEmpty()) {
                        isSelectedPerson[0] = false;
                        isSelectedGroup[0] = false;
                    }
                } else {
                    // Groups are refused while any person is selected.
                    if (isSelectedPerson[0]) {
                        ToastUtil.initToast(getString(R.string.不能同时选择个人和群组));
                        return;
                    }
                    List<String> groupectIds = mViewModel.getSelectGroupById(data.groupname);
                    // Collects the distinct non-empty ids already picked, so the cap check counts
                    // people, not list entries.
                    Set<String> existing = new LinkedHashSet<>();
                    for (List<String> item : selectUserList) {
                        if (item != null && !item.isEmpty() && !TextUtils.isEmpty(item.get(0))) {
                            existing.add(item.get(0));
                        }
                    }
                    // Counts only members not picked yet; with 7 picked and a group of 5 holding 2
                    // of them, newCount is 3 and the total 10 passes, while 4 new would make 11
                    // and be refused.
                    int newCount = 0;
                    for (String memberId : groupectIds) {
                        String normalized = normalizeShareRecipientId(memberId);
                        // Members whose id normalizes to empty are left out of the count.
                        if (TextUtils.isEmpty(normalized)) {
                            continue;
                        }
                        if (!existing.contains(normalized)) {
                            newCount++;
                        }
                    }
                    if (existing.size() + newCount > 10) {
                        ToastUtil.initToast(getString(R.string.分享加密不能超过10人));
                        return;
                    }
                    binding1.tvCheck.setSelected(true);
                    // Adds every member, even ones already present or empty;
                    // buildShareRecipientsWithSelf later drops duplicate and empty ids.
                    for (int i = 0; i < groupectIds.size(); i++) {
                        String memberId = normalizeShareRecipientId(groupectIds.get(i));
                        List<String> listA = Arrays.asList(memberId);
                        selectUserList.add(listA);
                    }
                    isSelectedGroup[0] = true;
                }
            });
            return null;
        }));

        // Opens on the persons tab, with the larger text marking the active tab.
        binding.linLocalFile.setSelected(true);
        binding.tvLocalFile.setTextSize(18f);
        binding.tvSecurityZone.setTextSize(13f);
        binding.linSecurityZone.setSelected(false);
        binding.recyclerViewPerson.setVisibility(View.VISIBLE);
        binding.recyclerViewGroup.setVisibility(View.GONE);

        // Switching tabs only swaps which list is visible; picks made in either tab stay in
        // selectUserList.
        ObjExtensionKt.onClicked(binding.linLocalFile, v -> {
            binding.linLocalFile.setSelected(true);
            binding.tvLocalFile.setTextSize(18f);
            binding.tvSecurityZone.setTextSize(13f);
            binding.linSecurityZone.setSelected(false);
            binding.recyclerViewPerson.setVisibility(View.VISIBLE);
            binding.recyclerViewGroup.setVisibility(View.GONE);
            return null;
        });

        // Shows the group list and enlarges its tab label.
        ObjExtensionKt.onClicked(binding.linSecurityZone, v -> {
            binding.linSecurityZone.setSelected(true);
            binding.tvSecurityZone.setTextSize(18f);
            binding.tvLocalFile.setTextSize(13f);
            binding.linLocalFile.setSelected(false);
            binding.recyclerViewPerson.setVisibility(View.GONE);
            binding.recyclerViewGroup.setVisibility(View.VISIBLE);
            return null;
        });

        shareDialog.show();
    }


    /**
     * 分享文件
     */

    private void shareFile(String clickPath,  String newFileName) {
        // The type byte is written as two lowercase hex digits, so 0xf2 gives "f2"; any result
        // that formats otherwise matches no branch and nothing happens.
        String fileType = String.format("%02x", OwnerSdkSafeCaller.appOwnerFileType(clickPath));
        // Logs the detected type code.
        LLLLLLLLLog.e("======" + fileType);
        // The user's own key comes from MMKV "myKey"; when missing, the empty string is what gets
        // converted below.
        String plainKeyHex = MMKV.defaultMMKV().getString("myKey", "");


        // Recipients are computed up front for all branches; the "f2" branch does not use them
        // here, because the observer recomputes them when the Bluetooth reply arrives.
        List<List<String>> users = buildShareRecipientsWithSelf();
        if (users == null) {
            ToastUtil.initToast(getString(R.string.最多选择10个联系人));
            return;
        }

        // 创建接收方数组，共 n 组
        int n = users.size();
        // One key row per recipient, in the order buildShareRecipientsWithSelf returns them.
        byte[][] receiverPubkeys = FileMoveUtil.convertToByteArray(users);
        // 处理发送方密钥
        byte[] plainKeyHexBytes = FileMoveUtil.hexStringToByteArray(plainKeyHex);


        // "f1" is encrypted from the file itself; the output is written next to the original and
        // named with the typed name plus time.
        if (fileType.equals("f1")) {
            //在原文件路径生成分享文件
            String shareTitle = mViewModel.getCurrentTime();
            // With name "report" this is "report_" followed by the view model's current time
            // string.
            String newPath = newFileName + "_" + shareTitle;

            // For "/d/a.pdf" the base path is "/d/a.pdf.moopg", from which a non-colliding
            // temporary path is derived.
            String encryptPath = clickPath + ".moopg";
            String encryptedOutputPath = buildUniqueShareTempPath(encryptPath);
            if (TextUtils.isEmpty(encryptedOutputPath)) {
                ToastUtil.initToast(getString(R.string.分享失败));
                return;
            }
            // Encryption runs on a new thread; the captured locals are effectively final, which
            // Java lambdas require.
            new Thread(() -> {

                // A result of 0 means the encrypted share file was written.
                int ret = OwnerSdkSafeCaller.appOwnerShareFileEncryptFileLocal(
                        clickPath,
                        encryptedOutputPath,
                        n,
                        receiverPubkeys,
                        plainKeyHexBytes);
                // The rename, record, reload and toasts happen on the UI thread, since they touch
                // views.
                runOnUiThread(() -> {
                    if (ret == 0) {
                        // Renames the temporary file to newPath, keeping its last extension; an
                        // empty result aborts without a record.
                        String finalSharePath = FileMoveUtil.renameFileKeepLastExtension(encryptedOutputPath, newPath);
                        if (TextUtils.isEmpty(finalSharePath)) {
                            ToastUtil.initToast(getString(R.string.分享失败));
                            return;
                        }

                        // Records the share under the final file name read back from
                        // finalSharePath.
                        addShareData(finalSharePath, FileMoveUtil.getFileName(finalSharePath), 2);
                        isShowSelectIv = false;
                        switch (pageType) {
                            case "1":
                                loadFiles("");
                                break;
                            case "2":
                                initSecurityData("");
                                break;
                        }
                        ToastUtil.initToast(getString(R.string.分享成功));
                    } else {
                        ToastUtil.initToast(getString(R.string.分享失败));
                    }
                });
            }).start();

        } else if (fileType.equals("f3")) {

            // "f3" is an already-encrypted file; the output goes under the folder resolved for
            // this name instead of next to the source.
            String folderPathIfExists = FileMoveUtil.getFolderPathIfExists(getMContext(), "文件栈");
            String encryptPath = FileMoveUtil.replaceFilePathPrefix(clickPath, folderPathIfExists);
            // An empty temporary path aborts before any thread starts.
            String encryptedOutputPath = buildUniqueShareTempPath(encryptPath);
            if (TextUtils.isEmpty(encryptedOutputPath)) {
                ToastUtil.initToast(getString(R.string.分享失败));
                return;
            }

            new Thread(() -> {
                // Re-encrypts the encrypted source for the chosen recipients into the temporary
                // file.
                int ret = OwnerSdkSafeCaller.appOwnerShareFileEncryptFileEncrypted(
                        clickPath,
                        encryptedOutputPath,
                        n,
                        receiverPubkeys,
                        plainKeyHexBytes
                );
                runOnUiThread(() -> {
                    if (ret == 0) {
                        // Unlike "f1", the final name is the typed name without a time suffix.
                        String finalSharePath = FileMoveUtil.renameFileKeepLastExtension(encryptedOutputPath, newFileName);
                        if (TextUtils.isEmpty(finalSharePath)) {
                            ToastUtil.initToast(getString(R.string.分享失败));
                            return;
                        }

                        // Records the share with the typed name as its display name.
                        addShareData(finalSharePath, newFileName, 2);
                        isShowSelectIv = false;
                        switch (pageType) {
                            case "1":
                                loadFiles("");
                                break;
                            case "2":
                                initSecurityData("");
                                break;
                        }
                        ToastUtil.initToast(getString(R.string.分享成功));
                    } else {
                        ToastUtil.initToast(getString(R.string.分享失败));
                    }
                });
            }).start();


        } else if (fileType.equals("f2")) {
            //加密分享文件需要检测到蓝牙连接
            BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff10-0000-1000-8000-00805f9b34fb", BluetoothUtils.getBluetoothBean().getMac()));
            // The bean is rebuilt with two fixed UUID strings and the MAC of the current bean, so
            // a Bluetooth bean must already exist.
            mViewModel.initLis();
            // Set before sending, so the observer takes the share branch when the reply arrives.
            bleResultDataType = "share_f2";

            // Null when "myKey" is empty, in which case nothing is sent.
            byte[] fileMsgKey = buildSharedFileMyKeyBytes();
            if (fileMsgKey == null) {
                ToastUtil.initToast(getString(R.string.分享失败));
                return;
            }


            // appOwnerParseSharedFileKey fills this 128-byte buffer using the user's 16-byte key.
            byte[] seckeyOutputBytes = new byte[128];
            // A return of 0 is treated as success here.
            int outputlen = OwnerSdkSafeCaller.appOwnerParseSharedFileKey(clickPath, seckeyOutputBytes, fileMsgKey);

            if (outputlen == 0) {
                // Stored in fields because the observer finishes the share later and needs the
                // source path and typed name.
                this.clickPath = clickPath;
                this.clickPathName = newFileName;

                // "1030" + seckeyOutputBytes
                String payloadHex = FileMoveUtil.bytesToHex(seckeyOutputBytes);
                // All 128 bytes become 256 hex digits, so the upper-cased payload with its fixed
                // prefix is 260 characters.
                String payload = "1030" + payloadHex;
                String sendData = payload.toUpperCase();
                // Sends without waiting; the reply arrives through the view model's bleResultData.
                BluetoothUtils.sendData(sendData);
            } else {
                ToastUtil.initToast(getString(R.string.分享失败));
            }

        }
    }

    /**
     * Gives the id form used in selectUserList and for recipient keys; null or empty input gives
     * "".
     */
    private String normalizeShareRecipientId(String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            return "";
        }
        // The id string is hex-encoded and then padded to 32 hex digits, so equal member ids
        // always normalize to equal strings.
        String hex = FileMoveUtil.stringToHexString(memberId);
        return FileMoveUtil.padTo32Digits(hex);
    }

    /**
     * Returns the user's "myKey" as 16 bytes, or null when the key is missing so callers can stop
     * with a toast.
     */
    private byte[] buildSharedFileMyKeyBytes() {
        String fileMsgKey = MMKV.defaultMMKV().getString("myKey", "");
        if (TextUtils.isEmpty(fileMsgKey)) {
            return null;
        }
        // Padding to 32 hex digits gives exactly the 16 bytes hexStringTo16Bytes produces.
        String padded = FileMoveUtil.padTo32Digits(fileMsgKey);
        return FileMoveUtil.hexStringTo16Bytes(padded);
    }

    /**
     * Builds the final recipient list: distinct non-empty picked ids in pick order, then the
     * user's own id if it is absent; returns null when that would exceed ten.
     */
    private List<List<String>> buildShareRecipientsWithSelf() {
        // The LinkedHashSet drops the duplicates group selection can add while keeping first-pick
        // order.
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        for (List<String> item : selectUserList) {
            if (item != null && !item.isEmpty() && !TextUtils.isEmpty(item.get(0))) {
                ids.add(item.get(0));
            }
        }
        // The user's id from MMKV "userId", normalized like every other recipient so the contains
        // check compares like with like.
        String myId = MMKV.defaultMMKV().getString("userId", "");
        String normalizedMyId = normalizeShareRecipientId(myId);
        if (!TextUtils.isEmpty(normalizedMyId) && !ids.contains(normalizedMyId)) {
            // Ten distinct picks without the user gives null; nine gives ten ids with the user
            // last; ten that include the user give those ten unchanged.
            if (ids.size() >= 10) {
                return null;
            }
            ids.add(normalizedMyId);
        }
        List<List<String>> result = new ArrayList<>();
        for (String id : ids) {
            // Each id is wrapped in its own list, the shape convertToByteArray receives.
            result.add(Collections.singletonList(id));
        }
        return result;
    }


    /**
     * 构造一个不会与已存在文件重名的分享临时文件路径
     */
    private String buildUniqueShareTempPath(String type1Path) {
        // Returns null for an empty base path or when no candidate can be built, and callers treat
        // that as a failed share.
        if (TextUtils.isEmpty(type1Path)) {
            return null;
        }
        // The middle part carries the current time in milliseconds, so runs at different times get
        // different names.
        String baseMid = "__share_tmp_" + System.currentTimeMillis();
        String candidate = FileMoveUtil.buildFilePathKeepLastExtension(type1Path, baseMid);
        if (TextUtils.isEmpty(candidate)) {
            return null;
        }
        // On a clash it tries the same middle part with "_1", then "_2", and so on until no file
        // exists at the candidate.
        int index = 0;
        while (new File(candidate).exists()) {
            index++;
            candidate = FileMoveUtil.buildFilePathKeepLastExtension(type1Path, baseMid + "_" + index);
            if (TextUtils.isEmpty(candidate)) {
                return null;
            }
        }
        // The path is only checked, not created, so the file is first made by the encrypt call
        // that writes there.
        return candidate;
    }

    /**
     * 记录分享文件
     */
    public void addShareData(String path, String name, int recordType) {
        // Appends one share record to the JSON list stored under MMKV "shareFileFolder"; an empty
        // stored value starts a new list.
        List<FileBean> shareList = new ArrayList<>();
        String jsonList = MMKV.defaultMMKV().getString("shareFileFolder", "");
        if (!jsonList.isEmpty()) {
            // The stored JSON is read back as a list of FileBean through a Gson TypeToken.
            shareList = new Gson().fromJson(jsonList, new TypeToken<List<FileBean>>() {
            }.getType());
        }
        FileBean fileBean = new FileBean();
        fileBean.path = path;
        fileBean.name = name;
        // Stamped with the current time in FileMoveUtil's shared date format.
        fileBean.time = FileMoveUtil.DATE_FORMAT.format(new Date());
        // Every share record gets type "moopg", whatever the source file's type.
        fileBean.type = "moopg";
        fileBean.recordType = recordType;
        //计算加密文件大小
        File file = new File(path);
        // File.length() returns 0 when the file does not exist, so a missing file is recorded as
        // zero size.
        long fileSize = file.length();
        String sizeStr = FileMoveUtil.formatFileSize(fileSize);
        fileBean.size = sizeStr;
        shareList.add(fileBean);
        // The whole list is rewritten, so every call reads, grows and stores the full list.
        MMKV.defaultMMKV().putString("shareFileFolder", new Gson().toJson(shareList));
    }


    /**
     * Confirm dialog that deletes each file in the given list by path, then reloads and reports
     * the outcome.
     */
    public void deleteDialog(List<FileBean> list) {
        SuperNoDismissDialog<DialogDeleteFileBinding> deleteDialog = new SuperNoDismissDialog<>(getMContext());
        deleteDialog.setLayout(R.layout.dialog_delete_file);
        deleteDialog.setWidthPercent(0.8f);
        DialogDeleteFileBinding delete = deleteDialog.getBinding();
        delete.tvDeleteCancel.setOnClickListener(v -> deleteDialog.dismiss());
        // Deletion runs on the UI thread, one file after another.
        delete.tvDeleteCreate.setOnClickListener(v -> {
            boolean isEmpty = false;
            for (int i = 0; i < list.size(); i++) {
                isEmpty = FileMoveUtil.deleteFile(getMActivity(), list.get(i).path);
            }
            // Leaving selection mode before the reload makes rows rebind without checkboxes; the
            // reload also clears selectData.
            isShowSelectIv = false;
            switch (pageType) {
                case "1":
                    loadFiles("");
                    break;
                case "2":
                    initSecurityData("");
                    break;
            }
            if (isEmpty) {
                switch (pageType) {
                    case "1":
                        loadFiles("");
                        break;
                    case "2":
                        initSecurityData("");
                        break;
                }
                ToastUtil.initToast(getString(R.string.删除成功));
            } else {
                ToastUtil.initToast(getString(R.string.删除失败));
            }
            // The dialog closes after the toast, whatever the result.
            deleteDialog.dismiss();
        });
        deleteDialog.show();
    }


    /**
     * First step of a move: choose the plain zone or the secure zone, which builds the target
     * dialog and the folder list for that zone.
     */
    private void initMoveDialog() {
        // This local dialog is a different object from the moveDialog field, which initLightDialog
        // replaces.
        SuperNoDismissDialog<DialogMoveBinding> moveDialog = new SuperNoDismissDialog<>(this);
        moveDialog.setLayout(R.layout.dialog_move);
        moveDialog.setWidthPercent(0.8f);
        DialogMoveBinding moveBinding = moveDialog.getBinding();

        List<String> sendFolderNameList = new ArrayList<>();
        // In the secure page only the secure zone is offered.
        if ("2".equals(pageType)) {
            moveBinding.linLight.setVisibility(View.GONE);
        }

        // Plain zone: the list starts with the zone's root label, followed by the names of the
        // folders found under "folderName".
        moveBinding.linLight.setOnClickListener(v -> {
            moveBinding.tvCheck1.setSelected(true);
            moveBinding.tvCheck2.setSelected(false);
            // initLightDialog must run before initSelectFolder, which reads the new dialog's
            // title.
            initLightDialog(1);
            moveDialog.dismiss();
            sendFolderNameList.add(getString(R.string.文件栈));
            List<FileBean> allFolderUserCustomize = FileMoveUtil.getAllFoldersInDirectory(getMActivity(), "folderName", true);
            for (int i = 0; i < allFolderUserCustomize.size(); i++) {
                sendFolderNameList.add(allFolderUserCustomize.get(i).name);
            }
            initSelectFolder(sendFolderNameList);
        });

        // Secure zone: same flow, with the folders found under the hidden ".folderName1".
        moveBinding.linSafe.setOnClickListener(v -> {
            moveBinding.tvCheck1.setSelected(false);
            moveBinding.tvCheck2.setSelected(true);
            initLightDialog(2);
            moveDialog.dismiss();
            sendFolderNameList.add(getString(R.string.安全区));
            List<FileBean> allFolderUserCustomize = FileMoveUtil.getAllFoldersInDirectory(getMActivity(), ".folderName1", false);
            for (int i = 0; i < allFolderUserCustomize.size(); i++) {
                sendFolderNameList.add(allFolderUserCustomize.get(i).name);
            }
            initSelectFolder(sendFolderNameList);
        });

        moveBinding.tvCancel.setOnClickListener(v -> moveDialog.dismiss());

        // Confirm here only closes the choice dialog; the move itself happens in the dialog built
        // by initLightDialog.
        moveBinding.tvConfirm.setOnClickListener(v -> {
            moveDialog.dismiss();


        });

        moveDialog.show();
    }


    /**
     * Bottom-sheet picker over the given names; an empty or null list shows nothing.
     */
    private void initSelectFolder(List<String> sendFolderNameList) {
        if (sendFolderNameList == null || sendFolderNameList.size() == 0) {
            return;
        }
        // Reset so a reopened picker starts with no row selected.
        selectedFolderPosition = -1;
        folderSelectDialog = new BottomDialog<>(this);

        folderSelectDialog.setLayout(R.layout.dialog_select_folder);
        folderSelectDialog.setOutsideTouchCancel(true);
        folderSelectDialog.setWidthPercent(1f);
        // Full width and a third of the screen height; touching outside closes it.
        folderSelectDialog.setHeightPercent(0.33f);

        DialogSelectFolderBinding selectFolderBinding = folderSelectDialog.getBinding();

        // Reuses the title of the dialog built by initLightDialog, which must already exist.
        selectFolderBinding.tvTitle.setText(moveBinding.tvTitle.getText().toString());

        // Rows derive their selected state from selectedFolderPosition, so recycled rows show it
        // correctly.
        folderSelectAdapter = new BaseAdapter<>(this, R.layout.item_select_folder, (binding, handler, data, position) -> {
            binding.tvFolderName.setText(data);
            //根据点击的事件来进行选中状态的修改
            boolean isSelected = position == selectedFolderPosition;
            handler.itemView.setSelected(isSelected);
            handler.itemView.setOnClickListener(v -> {
                // Moving the choice from row 2 to row 5 rebinds only rows 2 and 5; the range check
                // skips the old row when it was -1.
                int oldPosition = selectedFolderPosition;
                selectedFolderPosition = position;
                if (oldPosition >= 0 && oldPosition < folderSelectAdapter.getItemCount()) {
                    folderSelectAdapter.notifyItemChanged(oldPosition);
                }
                folderSelectAdapter.notifyItemChanged(position);
            });
            return null;
        });
        // The adapter receives the given list, and confirm reads names from the same list by
        // index.
        folderSelectAdapter.submitList(sendFolderNameList);
        selectFolderBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectFolderBinding.recyclerView.setAdapter(folderSelectAdapter);

        // Cancel returns to the target dialog held in the field.
        selectFolderBinding.tvCancel.setOnClickListener(v -> {
            folderSelectDialog.dismiss();
            moveDialog.show();
        });
        selectFolderBinding.tvConfirm.setOnClickListener(v -> {
            // Get the selected folder name from the list
            if (selectedFolderPosition >= 0 && selectedFolderPosition < sendFolderNameList.size()) {
                // The chosen name fills the target dialog's folder field, which its confirm then
                // reads.
                String selectedFolderName = sendFolderNameList.get(selectedFolderPosition);
                moveBinding.etInputFileName.setText(selectedFolderName);
                folderSelectDialog.dismiss();
                moveDialog.show();
            } else {
                ToastUtil.initToast(getString(R.string.请选择文件夹));
            }
        });
    }


    /**
     * Target dialog for a move: type 1 copies files into a plain folder, type 2 moves or encrypts
     * them into a secure folder; other values leave the title empty.
     */
    private void initLightDialog(int type) {
        String title = "";
        switch (type) {
            case 1://移动到明文区
                title = getString(R.string.明文区);
                break;
            case 2://移动到安全区
                title = getString(R.string.安全区);
                break;
        }
        // A new dialog replaces the field each time, so the folder picker returns to the latest
        // one.
        moveDialog = new SuperNoDismissDialog<>(this);
        moveDialog.setLayout(R.layout.dialog_light);
        moveDialog.setWidthPercent(0.8f);
        // Stored in the field so initSelectFolder can read the title and write the chosen folder
        // name.
        moveBinding = moveDialog.getBinding();
        moveBinding.tvTitle.setText(title);
        moveBinding.tvCheck1.setSelected(true);
        moveBinding.tvCancel.setOnClickListener(v -> moveDialog.dismiss());

        // 设置文件夹点击事件
        moveBinding.etInputFileName.setOnClickListener(new View.OnClickListener() {
            // Tapping the folder field swaps this dialog for the folder picker, which reopens this
            // dialog on cancel or confirm.
            @Override
            public void onClick(View v) {
                moveDialog.dismiss();
                if (folderSelectDialog != null) {
                    folderSelectDialog.show();
                }
            }
        });


        moveBinding.tvConfirm.setOnClickListener(v -> {
            // An empty folder name shows a toast, but the reload and dismiss below still run.
            String folderName = moveBinding.etInputFileName.getText().toString();
            if (folderName.isEmpty()) {
                ToastUtil.initToast(getString(R.string.请输入文件夹名称));
            } else if (type == 1) {
                // Type 1 copies each selected file to the named plain folder on its own background
                // thread.
                for (int i = 0; i < selectData.size(); i++) {
                    moveLocaFile(folderName, selectData.get(i).path);
                }
            } else if (type == 2) {
                // Type 2 picks the action from each file's type byte: plain "f1" files are
                // encrypted into the folder, "f2" and "f3" files are copied as they are, and any
                // other type is skipped.
                for (int i = 0; i < selectData.size(); i++) {
                    // Same two-digit lowercase hex code as in shareFile.
                    String fileType = String.format("%02x", OwnerSdkSafeCaller.appOwnerFileType(selectData.get(i).path));
                    if (fileType.equals("f1")) {
                        //加密本地文件
                        encryptedFile(selectData.get(i).path, folderName);
                    } else if (fileType.equals("f2")) {
                        moveSecurityEncFie(folderName, selectData.get(i).path);
                    } else if (fileType.equals("f3")) {
                        moveSecurityEncFie(folderName, selectData.get(i).path);
                    }

                }


            }
            // Reloads the current page after starting the moves, which also clears the selection.
            switch (pageType) {
                case "1":
                    loadFiles("");
                    break;
                case "2":
                    initSecurityData("");
                    break;
            }
            moveDialog.dismiss();
        });
        moveDialog.show();
    }


    /**
     *
     * @param folderName  目标文件夹名称
     * @param filePath  源文件路径
     * 将源文件复制到新生成的文件夹中
     */
    private void moveSecurityEncFie(String folderName, String filePath) {
        // Runs on a new thread: creates the named subfolder under the hidden ".folderName1"
        // folder, copies the file there, then toasts the result on the UI thread.
        new Thread(() -> {
            String folderPathIfExists = FileMoveUtil.getHiddenFolderPath(getMActivity(), ".folderName1");
            // The subfolder is created through createSubFolderInLastDirectory, and its absolute
            // path becomes the copy target.
            File createdFolder = FileMoveUtil.createSubFolderInLastDirectory(folderPathIfExists, folderName);
            String destinationFolderPath = createdFolder.getAbsolutePath();

            // Copies rather than moves; this method does nothing to the source file itself.
            boolean isCopied = FileMoveUtil.copyFileToFolder(getMActivity(), filePath, destinationFolderPath);

            runOnUiThread(() -> {
                if (isCopied) {
                    ToastUtil.initToast(getString(R.string.移动成功));
                } else {
                    ToastUtil.initToast(getString(R.string.移动失败));
                }
            });
        }).start();
    }


    /**
     *
     * @param folderName  目标文件夹名称
     * @param oldFilePath   源文件路径
     * 将文件解密到新生成的文件夹中
     */
    private void moveLocaEncFile(String folderName, String oldFilePath) {
        // On a new thread, decrypts an encrypted file into the named subfolder of the plain
        // "folderName" folder, dropping the ".moopg" suffix from the output name.
        new Thread(() -> {
            String folderPathIfExists = FileMoveUtil.getFolderPathIfExists(getMActivity(), "folderName");
            File createdFolder = FileMoveUtil.createSubFolderInLastDirectory(folderPathIfExists, folderName);
            String destinationFolderPath = createdFolder.getAbsolutePath();
            //需要把文件名的 .moopg 删除
            String oldFilePathNew = oldFilePath.replaceAll("\\.moopg$", "");
            // For "/s/a.pdf.moopg" the stripped path "/s/a.pdf" is combined with the destination
            // folder to form the output path.
            String decryptToFilePath = FileMoveUtil.replaceFilePathPrefix(oldFilePathNew, destinationFolderPath);
            LLLLLLLLLog.e(decryptToFilePath);

            // A result of 0 means decryption succeeded, and the toast is chosen from it on the UI
            // thread.
            int result = OwnerSdkSafeCaller.appOwnerDecryptFileLocal(oldFilePath, decryptToFilePath);
            runOnUiThread(() -> {
                if (result == 0) {
                    ToastUtil.initToast(getString(R.string.移动成功));
                } else {
                    ToastUtil.initToast(getString(R.string.移动失败));
                }
            });
        }).start();
    }


    /**
     * Runs on the calling thread: reads the file's key with the stored "myKey", then decrypts the
     * file into folderNewPath without its ".moopg" suffix.
     */
    private void moveLocaShareFile(String clickPath, String folderNewPath) {
        // 获取密钥
        String folderName = MMKV.defaultMMKV().getString("myKey", "");
        // Converts the stored hex directly, without the padding buildSharedFileMyKeyBytes applies.
        byte[] myPriv = FileMoveUtil.hexStringTo16Bytes(folderName);

        //解析文件，返回文件对称密钥
        byte[] fileSecretKeyOut = new byte[128];
        fileSecretKeyOut[0] = 0x77;
        // appOwnerParseSharedFileKey fills fileSecretKeyOut; its returned length is kept in
        // keyOutLen.
        int keyOutLen = OwnerSdkSafeCaller.appOwnerParseSharedFileKey(clickPath, fileSecretKeyOut, myPriv);

        byte[] outPathBuffer = new byte[64];
        outPathBuffer[0] = 0x77;
        //文件解密
        //需要把文件名的 .moopg 删除
        String oldFilePathNew = clickPath.replaceAll("\\.moopg$", "");
        String decryptToFilePath = FileMoveUtil.replaceFilePathPrefix(oldFilePathNew, folderNewPath);
        // Decrypts the shared file, passing outPathBuffer as the key argument; only a 0 result
        // counts as success.
        int decryptResult = OwnerSdkSafeCaller.appOwnerDecryptSharedFile(clickPath, outPathBuffer, decryptToFilePath);
        LLLLLLLLLog.e("======" + decryptResult);
        if (decryptResult == 0) {
            ToastUtil.initToast(getString(R.string.移动成功));
        } else {
            ToastUtil.initToast(getString(R.string.移动失败));
        }

    }


    /**
     * Copies one file into the named subfolder of the plain "folderName" folder on a new thread
     * and toasts the result on the UI thread.
     */
    private void moveLocaFile(String folderName, String oldFilePath) {

        new Thread(() -> {
            String folderPathIfExists = FileMoveUtil.getFolderPathIfExists(getMActivity(), "folderName");

            File createdFolder = FileMoveUtil.createSubFolderInLastDirectory(folderPathIfExists, folderName);
            String destinationFolderPath = createdFolder.getAbsolutePath();

            // The subfolder is created first, so the copy always has a folder to write into.
            boolean isCopied = FileMoveUtil.copyFileToFolder(getMActivity(), oldFilePath, destinationFolderPath);

            runOnUiThread(() -> {
                if (isCopied) {
                    ToastUtil.initToast(getString(R.string.移动成功));
                } else {
                    ToastUtil.initToast(getString(R.string.移动失败));
                }
            });
        }).start();


    }


    /**
     * Encrypts a plain file into the named subfolder of the hidden ".folderName1" folder, adding
     * ".moopg" to the output name; runs on the calling thread.
     */
    public void encryptedFile(String oldFilePath, String folderName) {
        String folderPathIfExists = FileMoveUtil.getHiddenFolderPath(getMActivity(), ".folderName1");
        File createdFolder = FileMoveUtil.createSubFolderInLastDirectory(folderPathIfExists, folderName);
        String destinationFolderPath = createdFolder.getAbsolutePath();
        // For "/p/a.pdf" the output is the path combined with the subfolder, then "a.pdf.moopg".
        String replaceFilePathPrefix = FileMoveUtil.replaceFilePathPrefix(oldFilePath, destinationFolderPath);

        //调用加密文件
        int code = OwnerSdkSafeCaller.appOwnerEncryptFileLocal(oldFilePath, replaceFilePathPrefix + ".moopg");
        // 0 means the encrypted file was written.
        if (code == 0) {
            ToastUtil.initToast(getString(R.string.移动成功));
            // Posts "move" on the bus channel of that name so listeners of that channel can react
            // after a successful encrypt.
            LiveDataBus.get().with("move").postValue("move");
        } else {
            ToastUtil.initToast(getString(R.string.移动失败));
        }
    }


    /**
     * Rebuilds the plain-folder list: files under the "folderName" folder, then files under the
     * folder path stored in MMKV "folderPath", filtered by name.
     */
    public void loadFiles(String str) {
        // Any reload ends selection mode and drops picks, since the rows may have changed.
        selectData.clear();
        isShowSelectIv = false;
        // An empty stored value is passed straight to getAllFilesInExternalFolder.
        String folderPath = MMKV.defaultMMKV().getString("folderPath", "");
        String folderPath1 = FileMoveUtil.getFolderPathIfExists(getMContext(), "folderName");
        List<FileBean> folderPath2 = new ArrayList<>();
        // Custom-folder files come first, followed by files from the stored folder.
        List<FileBean> allFilesInCusFolder = FileMoveUtil.getAllFilesInExternalFolder(folderPath1);
        List<FileBean> allFilesInBleFolder = FileMoveUtil.getAllFilesInExternalFolder(folderPath);
        folderPath2.addAll(allFilesInCusFolder);
        folderPath2.addAll(allFilesInBleFolder);


        // Case-insensitive substring match; query "RE" keeps "report.pdf" and "Share.doc", and an
        // empty query keeps all.
        filteredFiles = folderPath2.stream()
                .filter(fileBean -> fileBean.name.toLowerCase().contains(str.toLowerCase()))
                .collect(Collectors.toList());

        // Kept in filteredFiles as well, so a long press can re-set the same list.
        mViewModel.fileBeanList.set(filteredFiles);
    }


    /**
     * Rebuilds the secure-folder list from every file under ".folderName1", with the same name
     * filter as loadFiles.
     */
    public void initSecurityData(String str) {
        selectData.clear();
        isShowSelectIv = false;
        folderNames = FileMoveUtil.listAllFilesInFolder(getMContext(), ".folderName1");
        folderNames = folderNames.stream()
                .filter(fileBean -> fileBean.name.toLowerCase().contains(str.toLowerCase()))
                .collect(Collectors.toList());
        // Kept in folderNames as well, so a long press can re-set the same list.
        mViewModel.fileBeanList.set(folderNames);

    }

    /**
     * Maps an upper-case type string to its icon; lower-case or unknown types get the "no file"
     * icon.
     */
    private static void setFileIcon(ItemFileBinding binding, String type) {
        switch (type) {
            case "PDF":
                binding.ivFile.setImageResource(R.mipmap.icon_pdf);
                break;
            case "FILE":
                binding.ivFile.setImageResource(R.mipmap.icon_file);
                break;
            case "XLS":
            case "XLSX":
                binding.ivFile.setImageResource(R.mipmap.icon_excel);
                break;
            case "DOC":
            case "DOCX":
                binding.ivFile.setImageResource(R.mipmap.icon_word);
                break;
            case "JPG":
            case "PNG":
            case "JPEG":
                binding.ivFile.setImageResource(R.mipmap.icon_jpg);
                break;
            case "PPT":
            case "PPTX":
                binding.ivFile.setImageResource(R.mipmap.icon_ppt);
                break;
            case "TXT":
                binding.ivFile.setImageResource(R.mipmap.icon_txt);
                break;
            case "MP4":
            case "MOV":
                binding.ivFile.setImageResource(R.mipmap.icon_mp4);
                break;
            case "MOOPG":
                binding.ivFile.setImageResource(R.mipmap.icon_file_moopg);
                break;
            // Any type not listed, including "", uses the "no file" icon.
            default:
                binding.ivFile.setImageResource(R.mipmap.icon_no_file);
                break;
        }
    }


    /**
     * Opens a row: "f3" is decrypted locally first, "f2" is sent over Bluetooth and opened later
     * by the observer, and every other type opens directly by its stored type.
     */
    private void itemClickTypeIntent(FileBean data) {
        String curFileType = data.type;
        String filePath = data.path;
        // Two lowercase hex digits of the type byte, so 0xf3 gives "f3".
        String fileType = String.format("%02x", OwnerSdkSafeCaller.appOwnerFileType(data.path));
        //判断是否是加密文件还是明文文件
        if (fileType.equals("f3")) {
            // The decrypted copy goes into the hidden "fileDetailCus" folder, named like the
            // source without ".moopg".
            String hiddenFolderPath = FileMoveUtil.getHiddenFolderPath(getMContext(), "fileDetailCus");
            //去掉文件的 .moopg 后缀
            String pathWithoutSuffix = data.path.replaceAll("\\.moopg$", "");
            // For "/s/a.pdf.moopg" this combines "/s/a.pdf" with the hidden folder path.
            String decryptToFilePath = FileMoveUtil.replaceFilePathPrefix(pathWithoutSuffix, hiddenFolderPath);
            LLLLLLLLLog.e(decryptToFilePath);
            //文件解密
            int i = OwnerSdkSafeCaller.appOwnerDecryptFileLocal(data.path, decryptToFilePath);
            // A non-zero result stops here with a toast, and nothing opens.
            if (i != 0) {
                ToastUtil.initToast("加載失敗");
                return;
            }
            // The type is read from the decrypted file, because the stored type of an encrypted
            // file does not say what it holds.
            curFileType = FileMoveUtil.getFileType(new File(decryptToFilePath));
            filePath = decryptToFilePath;
        } else if (fileType.equals("f2")) {
            //查看加密分享文件
            //使用蓝牙查看加密分享文件
            BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff10-0000-1000-8000-00805f9b34fb", BluetoothUtils.getBluetoothBean().getMac()));
            // The bean is rebuilt with the same fixed UUID strings and the current bean's MAC
            // before the request.
            mViewModel.initLis();
            // Set before sending, so the observer decrypts and opens instead of sharing.
            bleResultDataType = "click_f2";

            // Null when "myKey" is empty, in which case nothing is sent.
            byte[] fileMsgKey = buildSharedFileMyKeyBytes();
            if (fileMsgKey == null) {
                ToastUtil.initToast(getString(R.string.分享失败));
                return;
            }


            // Stored in fields because the observer needs the path and name once the reply
            // arrives.
            clickPath = data.path;
            clickPathName = data.name;

            byte[] seckeyOutputBytes = new byte[128];
            // Fills the 128-byte buffer; 0 is treated as success and the buffer is sent as 256
            // upper-case hex digits after the fixed prefix.
            int outputlen = OwnerSdkSafeCaller.appOwnerParseSharedFileKey(data.path, seckeyOutputBytes, fileMsgKey);

            if (outputlen == 0) {
                String payloadHex = FileMoveUtil.bytesToHex(seckeyOutputBytes);
                String payload = "1030" + payloadHex;
                String sendData = payload.toUpperCase();
                BluetoothUtils.sendData(sendData);
            } else {
                ToastUtil.initToast(getString(R.string.分享失败));
            }
            // Returns without opening anything, because the file opens only when the Bluetooth
            // reply arrives.
            return;
        }
        // Plain files and decrypted "f3" files open here.
        clickToType(data.name, curFileType, filePath);


    }


    /**
     * Opens a file by its upper-case type: office and PDF types go to external viewers through
     * FileMoveUtil, and images, video and text go to the in-app preview screen.
     */
    private void clickToType(String fileName, String curFileType, String filePath) {
        switch (curFileType) {
            case "PDF":
                FileMoveUtil.openPdfFile(getMContext(), filePath);
                break;

            case "XLS":
            case "XLSX":
                FileMoveUtil.openExcelFile(getMContext(), filePath);
                break;
            case "DOC":
            case "DOCX":
                FileMoveUtil.openWordFile(getMContext(), filePath);
                break;
            case "PPT":
            case "PPTX":
                FileMoveUtil.openPptFile(getMContext(), filePath);
                break;
            // These types share one preview screen, which receives the type, display name and path
            // as string extras.
            case "JPG":
            case "PNG":
            case "JPEG":
            case "MP4":
            case "TXT":
            case "MOV":
                //调用图片、视频和文本的预览界面
                Navi.path("/main/PictureDetailsActivity")
                        .withString("fileType", curFileType)
                        .withString("fileName", fileName)
                        .withString("filePath", filePath)
                        .navigation();
                break;
            // Any other type, including lower-case names, shows an "unsupported type" toast.
            default:
                ToastUtil.initToast(getString(R.string.不支持的文件类型));
                break;
        }
    }

}
