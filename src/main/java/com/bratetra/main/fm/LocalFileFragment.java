/*
 * Lists the files of a local file store and lets the user import new items into it. Picked images,
 * a picked video or any picked document are encrypted into a hidden folder, while picked .moopg
 * files are decrypted into the folder path stored in MMKV. Item clicks start one of three
 * launchers registered in onViewCreated, and their callbacks lead to encryptedFile,
 * encryptSelectedFiles or handleEncryptedImport. For an f2 file a key request goes out over
 * Bluetooth, and the bleResultData observer finishes the work later using decFilePath, which was
 * recorded before the send; f3 files decrypt at once. Each decryption writes to a ".decrypting"
 * temp file and renames it onto the target, and each successful encryption posts a "move" event
 * that makes the list reload.
 */
package com.bratetra.main.fm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.base.BaseAiVBFragment;
import com.bratetra.appBase.bean.FileBean;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.Navi;
import com.bratetra.appBase.util.OwnerSdkSafeCaller;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.ItemFileBinding;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.dialog.LoadingDialog;
import com.bratetra.common.utils.LiveDataBus;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.main.BR;
import com.bratetra.main.databinding.FLocalFileBinding;
import com.bratetra.main.vm.MainVm;
import com.bratetra.skeleton.util.LLLLLLLLLog;
import com.tencent.mmkv.MMKV;
import com.youth.banner.util.FileUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 文件站
 */
public class LocalFileFragment extends BaseAiVBFragment<MainVm, FLocalFileBinding> {

    private JNIBridge jniBridge;
    private ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    private ActivityResultLauncher<PickVisualMediaRequest> pickVideoLauncher;
    /**
     * Assigned in onViewCreated before any picker can return; every encryption path passes it to
     * FileMoveUtil.getHiddenFolderPath to get its destination folder.
     */
    private String targetFolderName;  // 目标隐藏文件夹名称
    public ArrayList<FileBean> shareBeans = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * One launcher serves both the "all_file" and the "encryption_folder" rows; its callback
     * decides by file extension whether to encrypt or to decrypt the picked file.
     */
    private ActivityResultLauncher<Intent> fileSelectLauncher;

    private BaseAdapter adapter;
    /**
     * Read from MMKV once in onViewCreated; the Bluetooth result observer uses this cached value
     * as the destination root, whereas decryptLocalEncryptedFile reads MMKV again on each call.
     */
    private String folderPath;
    private String pageType;
    /**
     * Empty until decryptSharedEncryptedFile stores the .moopg path just before sending the
     * Bluetooth request; the bleResultData observer decrypts this path when the reply arrives, and
     * the path is kept after use.
     */
    private String decFilePath = "";
    /**
     * Makes onResume register the LiveDataBus "move" observer only once per fragment instance,
     * instead of adding another one on every resume.
     */
    private boolean moveObserverAdded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        targetFolderName = ".folderName1";

        // Cached here only; a later change to "folderPath" in MMKV is not seen by the shared-file
        // decrypt path until the view is created again.
        folderPath = MMKV.defaultMMKV().getString("folderPath", "");
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "type" argument may have been stored as a String or an Integer; an Integer 2
            // becomes "2", and any other type leaves pageType null.
            Object typeValue = bundle.get("type");
            if (typeValue instanceof String) {
                pageType = (String) typeValue;
            } else if (typeValue instanceof Integer) {
                pageType = String.valueOf(typeValue);
            }
        }

        // Both launcher registrations below run here, before the fragment reaches STARTED, which
        // registerForActivityResult requires; registering from a click handler instead would
        // throw.
        jniBridge = new JNIBridge();
        // 初始化文件選擇結果處理
        selectFileResult();
        // 初始化 PhotoPicker launchers
        initMediaPickerLauncher();
    }


    @Override
    public void initData(View view) {
        Log.e("LocalFileFragment", "onResume");
        loadingDialog = new LoadingDialog(getMContext());
        // Opens the search screen with pageType "1"; the route and extra are the only link to it.
        mBind.tvSearch.setOnClickListener(view1 -> Navi.path("/main/SearchActivity").withString("pageType", "1").navigation());
        // The back button reloads only the list from getCreateFileList, without appending the
        // hidden-folder entries that loadFiles adds.
        mBind.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(() -> {
                    List<FileBean> fileBeanList = FileMoveUtil.getCreateFileList(getMContext());
                    // The worker thread may finish after the fragment is detached, so the UI
                    // update is posted only while the fragment is still added.
                    if (isAdded()) {
                        getActivity().runOnUiThread(() -> {
                            mViewModel.fileBeanList.set(fileBeanList);
                            mBind.recyclerView.setBackgroundColor(Color.WHITE);
                        });
                    }
                }).start();
            }
        });

    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
        // Each FileBean row is bound here; the click handler captures that row's type and path, so
        // a rebound view gets a fresh handler.
        adapter = new BaseAdapter<FileBean, ItemFileBinding>(getMContext(), R.layout.item_file, (binding, holder, bean, position) -> {
            binding.textView.setText(bean.name);
            binding.textView.setTextColor(Color.BLACK);

            // These four path values mark fixed action rows rather than real files, so their time
            // and size fields are hidden.
            if ("image".equals(bean.path) || "video".equals(bean.path)
                    || "all_file".equals(bean.path) || "encryption_folder".equals(bean.path)) {
                binding.tvMessage.setVisibility(View.GONE);
                binding.fileSize.setVisibility(View.GONE);
            } else {
                binding.tvMessage.setVisibility(View.VISIBLE);
                binding.tvMessage.setTextColor(Color.BLACK);
                // For a real file with type "PDF" this shows "<time>   /   PDF File", with the
                // size in the field below.
                binding.tvMessage.setText(bean.time + "   /   " + bean.type + " File");
                binding.fileSize.setVisibility(View.VISIBLE);
                binding.fileSize.setText(bean.size);
                binding.fileSize.setTextColor(Color.BLACK);

            }

            // Selection check marks are never shown in this list.
            binding.ivCheck.setVisibility(View.GONE);

            // 為 ivFile 設置 icon，放在最後確保不被其他邏輯覆蓋
            String type = bean.type;
            String path = bean.path;
            setFileIcon(binding, type);


            // Action rows start a picker; every other row opens FolderDetailsActivity with the
            // row's type, name and path.
            holder.itemView.setOnClickListener(v -> {
                if (path.equals("image")) {
                    // Sub-key users may not add images, videos or general files, since those paths
                    // encrypt; the "encryption_folder" row has no such check because it may only
                    // decrypt.
                    if (MMKV.defaultMMKV().getBoolean("isSubKey", false)) {
                        ToastUtil.initToast(getString(R.string.请使用主KEY));
                        return;
                    }
                    launchImagePicker();
                } else if (path.equals("video")) {
                    if (MMKV.defaultMMKV().getBoolean("isSubKey", false)) {
                        ToastUtil.initToast(getString(R.string.请使用主KEY));
                        return;
                    }
                    launchVideoPicker();
                } else if (path.equals("all_file")) {

                    if (MMKV.defaultMMKV().getBoolean("isSubKey", false)) {
                        ToastUtil.initToast(getString(R.string.请使用主KEY));
                        return;
                    }
                    // Any openable document type is offered through a system chooser; the result
                    // reaches the fileSelectLauncher callback.
                    final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    fileSelectLauncher.launch(Intent.createChooser(intent, "選擇文件"));
                } else if (path.equals("encryption_folder")) {
                    final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // Limits the picker to application/octet-stream documents and hints at the
                    // Download folder as the starting place, which the system picker may ignore.
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/octet-stream"});
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("content://com.android.externalstorage.documents/document/primary:Download"));
                    fileSelectLauncher.launch(intent);
                } else if (bean.name.equals(getString(R.string.文件栈))) {
                    Navi.path("/main/FolderDetailsActivity")
                            .withString("pageType", "0")
                            .withString("fileType", type)
                            .withString("fileName", bean.name)
                            .withString("filePath", bean.path)
                            .navigation();
                } else {
                    Navi.path("/main/FolderDetailsActivity")
                            .withString("pageType", "1")
                            .withString("fileType", type)
                            .withString("fileName", bean.name)
                            .withString("filePath", bean.path)
                            .navigation();
                }
            });
            return null;
        });

        // Exposes the adapter to the layout's data binding under BR.adapter.
        dataBindingConfig.addBindingParam(BR.adapter, adapter);

        // Tied to the fragment's lifecycle, so replies from the Bluetooth exchange are handled
        // only while the fragment is active; each non-null reply is treated as the decryption key
        // for decFilePath.
        mViewModel.bleResultData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                if (result != null) {
                    // Guards against a reply arriving when no shared file has been parsed, or when
                    // that file has since become unreadable.
                    if (TextUtils.isEmpty(decFilePath) || !OwnerSdkSafeCaller.isReadableRegularFile(decFilePath)) {
                        ToastUtil.initToast("加密文件不存在");
                        return;
                    }
                    // Whitespace is removed before validation, so "0a 1B\n" becomes "0a1B" and
                    // passes the hex-only check.
                    String cleanHex = result.replaceAll("\\s", "");
                    if (TextUtils.isEmpty(cleanHex) || !cleanHex.matches("[0-9a-fA-F]+")) {
                        ToastUtil.initToast("藍牙返回的解密密鑰無效");
                        return;
                    }
                    // The trailing ".moopg" is removed case-sensitively here, then the suffix is
                    // stripped and the path prefix is swapped for folderPath; "/x/a.pdf.moopg"
                    // becomes "/x/a.pdf" before these two steps.
                    String targetPath = FileMoveUtil.stripBluetoothSuffixFileName(decFilePath.replaceAll("\\.moopg$", ""));
                    targetPath = FileMoveUtil.replaceFilePathPrefix(targetPath, folderPath);
                    // The cleaned hex reply becomes the key byte array handed to the shared-file
                    // decryption.
                    byte[] aesKeyBytes = FileMoveUtil.hexStringTo64Bytes(cleanHex);
                    String decryptState = decryptSharedFileToTarget(decFilePath, aesKeyBytes, targetPath);
                    // null means any failure in the temp-file, decrypt or rename steps;
                    // "overwritten" means a file of the same name was replaced.
                    if (decryptState != null) {
                        if ("overwritten".equals(decryptState)) {
                            ToastUtil.initToast(getString(R.string.已覆盖重名文件));
                        } else {
                            ToastUtil.initToast(getString(R.string.解密成功并存入文件站));
                        }
                        // The share record is named after the stripped file name plus ".moopg",
                        // while its path stays the encrypted source file, and it is saved with
                        // recordType 1.
                        String encryptedFileName = FileMoveUtil.getFileName(FileMoveUtil.stripBluetoothSuffixFileName(decFilePath.replaceAll("\\.moopg$", ""))) + ".moopg";
                        LocalFileFragment.this.addShareData(decFilePath, encryptedFileName, 1);
                    } else {
                        ToastUtil.initToast(getString(R.string.解密失败且无法打开));
                    }
                }
            }
        });
    }

    /**
     * 根據文件類型設置對應的圖標
     *
     * @param binding ItemFileBinding 對象，用於設置圖標
     * @param type    文件類型（大寫格式，如 "PDF"、"JPG" 等）
     */
    private static void setFileIcon(ItemFileBinding binding, String type) {
        // type must be non-null, since switching on a null String throws NullPointerException;
        // matching is case-sensitive, so "pdf" falls to icon_no_file.
        switch (type) {
            case "PDF":
                binding.ivFile.setImageResource(R.mipmap.icon_pdf);
                break;
            case "DOC":
            case "DOCX":
                binding.ivFile.setImageResource(R.mipmap.icon_word);
                break;
            case "XLS":
            case "XLSX":
                binding.ivFile.setImageResource(R.mipmap.icon_excel);
                break;
            case "PPT":
            case "PPTX":
                binding.ivFile.setImageResource(R.mipmap.icon_ppt);
                break;
            case "JPG":
            case "PNG":
                binding.ivFile.setImageResource(R.mipmap.icon_jpg);
                break;
            case "MP4":
            case "MOV":
                binding.ivFile.setImageResource(R.mipmap.icon_mp4);
                break;
            case "TXT":
                binding.ivFile.setImageResource(R.mipmap.icon_txt);
                break;
            case "FILE":
                binding.ivFile.setImageResource(R.mipmap.icon_file);
                break;
            default:
                binding.ivFile.setImageResource(R.mipmap.icon_no_file);
                break;
        }
    }

    /**
     * 加載文件列表
     */
    public void loadFiles() {
        // 在後台線程中執行文件操作，避免阻塞主線程
        new Thread(() -> {
            // Building the created-file list runs off the main thread; the rest runs back on the
            // UI thread.
            List<FileBean> fileBeanList1 = FileMoveUtil.getCreateFileList(getMContext());
            if (isAdded()) {
                getActivity().runOnUiThread(() -> {
                    // Entries found under "folderName" are read on the UI thread and appended
                    // after the created files, so created files always come first.
                    List<FileBean> fileBeanList2 = FileMoveUtil.getFilesByFolderName(getMContext(), "folderName", true);
                    for (int i = 0; i < fileBeanList2.size(); i++) {
                        fileBeanList1.add(fileBeanList2.get(i));
                    }
                    // The combined list is published only from the UI thread, after all appends
                    // are done.
                    mViewModel.fileBeanList.set(fileBeanList1);
                    mBind.recyclerView.setBackgroundColor(Color.WHITE);
                });
            }
        }).start();
    }

    private void initMediaPickerLauncher() {
        // The multi-select photo picker caps one selection at 9 images.
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.PickMultipleVisualMedia(9),
                uris -> {
                    // Cancelling the picker yields an empty or null list, which is ignored without
                    // a message.
                    if (uris == null || uris.isEmpty()) {
                        return;
                    }
                    List<String> selectedPaths = new ArrayList<>();
                    for (Uri uri : uris) {
                        if (uri == null) {
                            continue;
                        }
                        // A URI that cannot be resolved to a path is skipped; the failure toast
                        // appears only when none of the picked images resolved.
                        String imagePath = FileUtils.getFilePathFromUri(requireActivity(), uri);
                        if (imagePath != null && !imagePath.isEmpty()) {
                            LLLLLLLLLog.e("Selected image file path: " + imagePath);
                            selectedPaths.add(imagePath);
                        }
                    }

                    if (selectedPaths.isEmpty()) {
                        ToastUtil.initToast("圖片獲取失敗");
                        return;
                    }

                    // 批量加密圖片
                    encryptSelectedFiles(selectedPaths, targetFolderName);
                }
        );

        // 初始化影片選擇 launcher（單選）
        pickVideoLauncher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                uri -> {
                    if (uri == null) {
                        return;
                    }
                    // A video whose URI cannot be resolved to a path is reported at once, since
                    // only one item can be picked.
                    String videoPath = FileUtils.getFilePathFromUri(requireActivity(), uri);
                    if (videoPath != null && !videoPath.isEmpty()) {
                        LLLLLLLLLog.e("Selected video file path: " + videoPath);
                        encryptedFile(videoPath, targetFolderName);
                    } else {
                        ToastUtil.initToast("視頻獲取失敗");
                    }
                }
        );
    }

    private void launchImagePicker() {
        // The launchers are null only before onViewCreated has run; a click before then does
        // nothing.
        if (pickImageLauncher != null) {
            pickImageLauncher.launch(
                    new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build()
            );
        }
    }

    private void launchVideoPicker() {
        if (pickVideoLauncher != null) {
            pickVideoLauncher.launch(
                    new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE)
                            .build()
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so changes made on other screens show up on return.
        loadFiles();
        // 監聽來自其他頁面的 move 事件，當文件被移動後刷新列表
        if (!moveObserverAdded) {
            moveObserverAdded = true;
            // Encryption posts "move" on this bus, so each successful encryption stamps
            // "fileStackLastOperTime" in MMKV and reloads the list.
            LiveDataBus.get().with("move", String.class).observe(this, value -> {
                MMKV.defaultMMKV().putString("fileStackLastOperTime", FileMoveUtil.DATE_FORMAT.format(new Date()));
                loadFiles();
            });
        }
    }

    /**
     * 初始化文件選擇結果處理
     */
    public void selectFileResult() {
        fileSelectLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled picker or a result without data or URI is dropped silently;
                        // only an unresolved path gets a toast.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                Uri uri = data.getData();
                                if (uri != null) {
                                    // 從Uri獲取文件路徑
                                    String filePath = FileUtils.getFilePathFromUri(requireActivity(), uri);
                                    if (filePath != null) {
                                        // 若是 .moopg 加密檔：走解密 + 匯入文件站流程，不呼叫本機加密
                                        if (isEncryptedFile(filePath)) {
                                            handleEncryptedImport(filePath);
                                            return;
                                        }
                                        // 一般檔案：走加密流程；副KEY 不能加密
                                        if (MMKV.defaultMMKV().getBoolean("isSubKey", false)) {
                                            ToastUtil.initToast(getString(R.string.副KEY无法加密文件));
                                            return;
                                        }
                                        encryptedFile(filePath, targetFolderName);
                                    } else {
                                        ToastUtil.initToast("文件獲取失敗");
                                    }
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * 判斷副檔名是否為 .moopg（大小寫均可）
     */
    private boolean isEncryptedFile(String path) {
        // null or empty paths are never treated as encrypted; the check ignores case, so "A.MOOPG"
        // counts.
        if (TextUtils.isEmpty(path)) return false;
        String lower = path.toLowerCase(java.util.Locale.ROOT);
        return lower.endsWith(".moopg");
    }

    /**
     * 先用 appOwnerFileType 識別 .moopg 類型，依類型路由：
     * f2 → 藍牙取 KEY 後解密匯入；f3 → 本機直接解密匯入。
     */
    private void handleEncryptedImport(String filePath) {
        if (!OwnerSdkSafeCaller.isReadableRegularFile(filePath)) {
            ToastUtil.initToast("加密文件不可讀");
            return;
        }
        // appOwnerFileType returns -1 when it cannot identify the file, and that ends the import.
        int type = OwnerSdkSafeCaller.appOwnerFileType(filePath);
        if (type == -1) {
            ToastUtil.initToast("無法識別加密文件類型");
            return;
        }
        // Only the low byte counts, written as two lowercase hex digits; 242 gives "f2", and a
        // signed byte -14 masked with 0xFF also gives "f2".
        String hexType = String.format(java.util.Locale.ROOT, "%02x", type & 0xFF);
        if ("f2".equals(hexType)) {
            decryptSharedEncryptedFile(filePath);
        } else if ("f3".equals(hexType)) {
            decryptLocalEncryptedFile(filePath);
        } else {
            ToastUtil.initToast("不支持的加密文件類型");
        }
    }

    /**
     * 共享文件流程（f2）：取當前用戶 KEY → 解析加密文件的共享 KEY → 下發藍牙 → 收到回應後解密。
     */
    private void decryptSharedEncryptedFile(String filePath) {
        // A shared file needs a connected device with a non-empty MAC, because its key is
        // completed by the Bluetooth reply.
        BluetoothBean bluetoothBean = BluetoothUtils.getBluetoothBean();
        if (bluetoothBean == null || TextUtils.isEmpty(bluetoothBean.getMac())) {
            ToastUtil.initToast("藍牙未連接");
            return;
        }
        // The user key comes from MMKV "myKey"; without a valid one the shared key cannot be
        // parsed.
        byte[] userKeyId = getCurrentUserKeyId();
        if (userKeyId == null) {
            ToastUtil.initToast("KEY 信息無效");
            return;
        }
        // The stored BluetoothBean is replaced by one with these two fixed identifiers and the
        // current MAC before the ViewModel's initLis and the send below.
        BluetoothBean setBean = new BluetoothBean(
                "0000ff00-0000-1000-8000-00805f9b34fb",
                "0000ff10-0000-1000-8000-00805f9b34fb",
                bluetoothBean.getMac());
        BluetoothUtils.setBluetoothBean(setBean);
        mViewModel.initLis();
        // A 128-byte buffer filled by the parse call, where 0 means success; any other result
        // stops before decFilePath is touched.
        byte[] aesKey = new byte[128];
        int parseResult = OwnerSdkSafeCaller.appOwnerParseSharedFileKey(filePath, aesKey, userKeyId);
        if (parseResult != 0) {
            ToastUtil.initToast(getString(R.string.解密失败且无法打开));
            return;
        }
        // decFilePath is set only after a successful parse and before sending, so the reply
        // observer works on the file that produced this request.
        decFilePath = filePath;
        String aesHex = FileMoveUtil.bytesToHex(aesKey);
        if (TextUtils.isEmpty(aesHex)) {
            ToastUtil.initToast("分享文件密鑰解析失敗");
            return;
        }
        // The request is the fixed prefix "1030" followed by the key hex, upper-cased, so "0a1b…"
        // is sent as "10300A1B…"; the reply arrives later through bleResultData.
        String sendStr = ("1030" + aesHex).toUpperCase(java.util.Locale.ROOT);
        BluetoothUtils.sendData(sendStr);
    }

    /**
     * 個人 KEY 流程（f3）：本機直接解 .moopg，匯入文件站，不經藍牙。
     */
    private void decryptLocalEncryptedFile(String filePath) {
        // This local value shadows the field and is read fresh from MMKV, so it reflects the
        // current store path.
        String folderPath = MMKV.defaultMMKV().getString("folderPath", "");
        if (TextUtils.isEmpty(folderPath)) {
            ToastUtil.initToast("文件棧路徑爲空");
            return;
        }
        // The extension is removed case-insensitively here, so "/d/a.pdf.MOOPG" becomes "/d/a.pdf"
        // before suffix stripping and the prefix swap to folderPath; this path adds no share
        // record.
        String targetPath = FileMoveUtil.stripBluetoothSuffixFileName(filePath.replaceAll("(?i)\\.moopg$", ""));
        targetPath = FileMoveUtil.replaceFilePathPrefix(targetPath, folderPath);
        String decryptState = decryptLocalFileToTarget(filePath, targetPath);
        if (decryptState == null) {
            ToastUtil.initToast(getString(R.string.解密失败且无法打开));
            return;
        }
        if ("overwritten".equals(decryptState)) {
            ToastUtil.initToast(getString(R.string.已覆盖重名文件));
        } else {
            ToastUtil.initToast(getString(R.string.解密成功并存入文件站));
        }
    }

    /**
     * 讀取 MMKV 中的「myKey」並轉成 16 字節用戶 KEY 數組；無效返回 null。
     */
    private byte[] getCurrentUserKeyId() {
        // The stored key is padded first, then must be pure hex; any RuntimeException from the
        // 16-byte conversion also yields null.
        String myKeyHex = FileMoveUtil.padTo32Digits(MMKV.defaultMMKV().getString("myKey", ""));
        if (TextUtils.isEmpty(myKeyHex) || !myKeyHex.matches("[0-9a-fA-F]+")) {
            return null;
        }
        try {
            return FileMoveUtil.hexStringTo16Bytes(myKeyHex);
        } catch (RuntimeException e) {
            LLLLLLLLLog.e("用戶 KEY 解析失敗: " + e.getMessage());
            return null;
        }
    }

    /**
     * The first parameter is the encrypted .moopg source path; the result is null on failure,
     * "overwritten" or "not_exist", as given by commitDecryptedTempFile.
     */
    private String decryptSharedFileToTarget(String decryptedFilePath, byte[] decryptResult, String targetPath) {
        File tempFile = prepareDecryptTempFile(targetPath);
        if (tempFile == null) {
            return null;
        }
        int decryptRet = OwnerSdkSafeCaller.appOwnerDecryptSharedFile(
                decryptedFilePath,
                decryptResult,
                tempFile.getAbsolutePath());
        // A non-zero result or a missing or unreadable temp file counts as failure, and the temp
        // file is removed so no partial output stays beside the target.
        if (decryptRet != 0 || !OwnerSdkSafeCaller.isReadableRegularFile(tempFile)) {
            deleteQuietly(tempFile);
            return null;
        }
        return commitDecryptedTempFile(tempFile, targetPath);
    }

    /**
     * Same temp-then-commit steps as decryptSharedFileToTarget, but it decrypts with no key
     * argument.
     */
    private String decryptLocalFileToTarget(String decryptedFilePath, String targetPath) {
        File tempFile = prepareDecryptTempFile(targetPath);
        if (tempFile == null) {
            return null;
        }
        int decryptRet = OwnerSdkSafeCaller.appOwnerDecryptFileLocal(decryptedFilePath, tempFile.getAbsolutePath());
        if (decryptRet != 0 || !OwnerSdkSafeCaller.isReadableRegularFile(tempFile)) {
            deleteQuietly(tempFile);
            return null;
        }
        return commitDecryptedTempFile(tempFile, targetPath);
    }

    /**
     * Returns null for an empty target, a target with no parent, a parent that cannot be created,
     * or a stale temp file that cannot be deleted.
     */
    private File prepareDecryptTempFile(String targetPath) {
        if (TextUtils.isEmpty(targetPath)) {
            return null;
        }
        File targetFile = new File(targetPath);
        File parentFile = targetFile.getParentFile();
        if (parentFile == null) {
            return null;
        }
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            android.util.Log.e("LocalFileFragment", "Failed to create target parent folder: " + parentFile.getAbsolutePath());
            return null;
        }
        // The temp file sits in the target's own directory, so "/s/a.pdf" uses
        // "/s/a.pdf.decrypting" and the later renameTo stays within one directory.
        File tempFile = new File(parentFile, targetFile.getName() + ".decrypting");
        // A leftover temp file from an earlier run is removed first, so the native decrypt starts
        // from no file.
        if (tempFile.exists() && !tempFile.delete()) {
            android.util.Log.e("LocalFileFragment", "Failed to clear temp decrypt file: " + tempFile.getAbsolutePath());
            return null;
        }
        return tempFile;
    }

    /**
     * The result is "not_exist" when the target was absent and "overwritten" when an existing file
     * was deleted first; every failure deletes the temp file and returns null.
     */
    private String commitDecryptedTempFile(File tempFile, String targetPath) {
        if (TextUtils.isEmpty(targetPath) || !tempFile.exists()) {
            deleteQuietly(tempFile);
            return null;
        }
        File targetFile = new File(targetPath);
        String commitState = "not_exist";
        if (targetFile.exists()) {
            // A directory at the target path, or a file that cannot be deleted, aborts the commit
            // instead of being replaced.
            if (!targetFile.isFile() || !targetFile.delete()) {
                android.util.Log.e("LocalFileFragment", "Failed to replace target file: " + targetFile.getAbsolutePath());
                deleteQuietly(tempFile);
                return null;
            }
            commitState = "overwritten";
        }
        // renameTo reports failure by returning false, not by throwing, so that result is checked
        // and the temp file is cleaned up.
        if (!tempFile.renameTo(targetFile)) {
            android.util.Log.e("LocalFileFragment", "Failed to move decrypted temp file to target: " + targetFile.getAbsolutePath());
            deleteQuietly(tempFile);
            return null;
        }
        return commitState;
    }

    /**
     * Accepts null and missing files; a failed delete is only logged, never thrown.
     */
    private void deleteQuietly(File file) {
        if (file != null && file.exists() && !file.delete()) {
            android.util.Log.e("LocalFileFragment", "Failed to delete temp file: " + file.getAbsolutePath());
        }
    }

    /**
     * 加密單個文件並存入隱藏文件夾（輸出路徑為輸入路徑 + .moopg）
     */
    public void encryptedFile(String selectedFilePath, String targetFileName) {
        // The output path is the input path plus ".moopg", with its prefix replaced by the hidden
        // folder, so "/d/a.pdf" goes to "a.pdf.moopg" under that folder.
        String destPath = FileMoveUtil.getHiddenFolderPath(getMContext(), targetFileName);
        int encryptResult = OwnerSdkSafeCaller.appOwnerEncryptFileLocal(selectedFilePath, FileMoveUtil.replaceFilePathPrefix(selectedFilePath + ".moopg", destPath));
        if (encryptResult == 0) {
            ToastUtil.initToast(getString(R.string.文件已拖入安全区));
            // Posting "move" triggers the onResume observer, which stamps the last operation time
            // and reloads the list.
            LiveDataBus.get().with("move").postValue("move");
        } else {
            ToastUtil.initToast(getString(R.string.文件拖入失败));
        }
    }

    /**
     * 批量加密圖片，保持與單檔加密一致的輸出規則（輸入路徑 + .moopg）
     */
    private void encryptSelectedFiles(List<String> paths, String targetFolderName) {
        // Each path is encrypted on its own and counted when the native call returns 0; with 3
        // picked and 2 succeeding the toast reads "已成功加密 2 張圖片", and one "move" event is posted
        // for the batch.
        int successCount = 0;
        for (String path : paths) {
            String destPath = FileMoveUtil.getHiddenFolderPath(getMContext(), targetFolderName);
            int encryptResult = OwnerSdkSafeCaller.appOwnerEncryptFileLocal(path, FileMoveUtil.replaceFilePathPrefix(path + ".moopg", destPath));
            if (encryptResult == 0) {
                successCount++;
            }
        }

        if (successCount > 0) {
            ToastUtil.initToast("已成功加密 " + successCount + " 張圖片");
            LiveDataBus.get().with("move").postValue("move");
        } else {
            ToastUtil.initToast(getString(R.string.文件拖入失败));
        }
    }

    public void addShareData(String encryptedFilePath, String name, int recordType) {
        // 读取现有数据
        List<FileBean> fileBeanList = new ArrayList<>();
        // The share list is kept as JSON in MMKV "shareFileFolder"; an empty value starts a new
        // list.
        String shareFileFolder = MMKV.defaultMMKV().getString("shareFileFolder", "");

        if (!shareFileFolder.isEmpty()) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<FileBean>>() {
            }.getType();
            // Gson rebuilds the list of FileBean from the stored JSON using a TypeToken for the
            // generic type.
            fileBeanList = gson.fromJson(shareFileFolder, type);
        }
        FileBean fileBean = new FileBean();
        fileBean.path = encryptedFilePath;
        fileBean.name = name;
        fileBean.time = FileMoveUtil.DATE_FORMAT.format(new Date());
        File f = new File(encryptedFilePath);
        // File.length returns 0 for a missing file, so a vanished source is recorded with the size
        // of 0 bytes.
        fileBean.size = FileMoveUtil.formatFileSize(f.length());
        fileBean.type = "moopg";
        fileBean.recordType = recordType;
        // Entries are appended without checking for duplicates, so importing the same file twice
        // stores two records.
        fileBeanList.add(fileBean);
        MMKV.defaultMMKV().putString("shareFileFolder", new Gson().toJson(fileBeanList));
    }
}
