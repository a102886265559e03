/*
 * Uploads local files through COSTransferManager and builds a SaveFileRequest for each file that
 * succeeds. uploadFiles sets a shared countdown to the list size. Each file goes through the
 * caller's permission checker, and a denied file opens a rename dialog whose new name is checked
 * again. An upload success, an upload error or a cancelled rename each lower the countdown by one.
 * At zero, the loading dialog closes and the listener receives the saveFileRequests field itself,
 * which the next batch or cleanup clears.
 */
package com.bratetra.appBase.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bratetra.appBase.bean.FileBean;
import com.bratetra.appBase.bean.SaveFileRequest;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogRestFileNameBinding;
import com.bratetra.app_base.databinding.DialogUploadClocdOneKeyBinding;
import com.bratetra.common.dialog.LoadingDialog;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.common.utils.ToastUtil;
import com.tencent.cos.xml.transfer.TransferState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FileUploadManager {
    /** 上传回调切回主线程处理 UI */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private Context context;
    private COSTransferManager cosTransferManager;

    /**
     * Non-null while the confirm dialog is open. showUploadConfirmDialog will not open a second
     * dialog until a button or cleanup resets this.
     */
    private SuperNoDismissDialog<DialogUploadClocdOneKeyBinding> uploadReminderDialog;
    /**
     * Reused across batches: it is cleared when a batch starts, filled on the main thread and
     * passed to OnUploadCompleteListener by reference.
     */
    private List<SaveFileRequest> saveFileRequests = new ArrayList<>();
    private String userId;

    // 内部接口定义
    public interface OnUploadConfirmListener {
        void onConfirm(List<FileBean> fileBeans);
    }

    public interface OnUploadCompleteListener {
        void onComplete(List<SaveFileRequest> results);
    }

    public interface UploadPermissionChecker {
        /**
         * A file's countdown slot is released only after the listener is called, so a checker that
         * never answers leaves the batch unfinished.
         */
        void checkPermission(String userId, String fileSize, String fileName, OnPermissionCheckListener listener);
    }

    public interface OnPermissionCheckListener {
        void onResult(boolean hasPermission);
    }

    public FileUploadManager(Context context,
                             COSTransferManager cosTransferManager,
                             String userId) {
        this.context = context;
        this.cosTransferManager = cosTransferManager;
        this.userId = userId;
    }

    public void showUploadConfirmDialog(List<FileBean> fileBeans, OnUploadConfirmListener listener) {
        if (uploadReminderDialog != null) return;

        uploadReminderDialog = new SuperNoDismissDialog<>(context);
        uploadReminderDialog.setLayout(R.layout.dialog_upload_clocd_one_key);
        uploadReminderDialog.setWidthPercent(0.8F);
        DialogUploadClocdOneKeyBinding binding = uploadReminderDialog.getBinding();

        binding.tvCancel.setOnClickListener(v -> {
            uploadReminderDialog.dismiss();
            uploadReminderDialog = null;
        });

        binding.tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(fileBeans);
            }
            uploadReminderDialog.dismiss();
            uploadReminderDialog = null;
        });

        uploadReminderDialog.show();
    }

    public void uploadFiles(List<FileBean> fileBeans, LoadingDialog loadingDialog, UploadPermissionChecker permissionChecker, OnUploadCompleteListener listener) {
        // Both early returns dismiss loadingDialog, so it must be non-null and may already be
        // showing.
        if (cosTransferManager == null || !cosTransferManager.isCloudSpaceCredentialReady()) {
            loadingDialog.dismiss();
            ToastUtil.initToast("雲空間上傳憑證未就緒，請稍後重試");
            return;
        }
        if (fileBeans == null || fileBeans.isEmpty()) {
            loadingDialog.dismiss();
            return;
        }

        // A one-element array lets the lambdas in the per-file chain share one counter. For
        // example, three beans with one null start at 3, and the counter drops to 2 before any
        // check begins.
        final int[] finishedCount = {fileBeans.size()};
        saveFileRequests.clear();

        for (FileBean fileBean : fileBeans) {
            if (fileBean == null) {
                finishedCount[0]--;
                continue;
            }
            // The checks all start inside this loop, and results arrive in whatever order the
            // checker answers. saveFileRequests therefore ends up in completion order.
            checkPermissionAndUploadFile(fileBean, finishedCount, loadingDialog, permissionChecker, listener);
        }
    }

    /**
     * Recurses on rename: each new name creates a new FileBean and repeats the check. The file
     * keeps its single countdown slot until it uploads, fails or is cancelled.
     */
    private void checkPermissionAndUploadFile(FileBean fileBean, int[] countRef, LoadingDialog loadingDialog, UploadPermissionChecker permissionChecker, OnUploadCompleteListener listener) {
        // Permission is judged on the size parsed from the display string, not on the file's
        // length on disk.
        String fileBytes = String.valueOf(getFileBytes(fileBean));
        permissionChecker.checkPermission(userId, fileBytes, fileBean.name, hasPermission -> {
            if (hasPermission) {
                uploadSingleFile(fileBean, () -> handleUploadComplete(countRef, loadingDialog, listener));
            } else {
                showRenameDialog(fileBean, newBean -> {
                    checkPermissionAndUploadFile(newBean, countRef, loadingDialog, permissionChecker, listener);
                    return null;
                }, () -> {
                    handleUploadComplete(countRef, loadingDialog, listener);
                    ToastUtil.initToast("文件 " + fileBean.name + " 已取消上傳");
                });
            }
        });
    }

    private void uploadSingleFile(FileBean fileBean, Runnable onComplete) {
        // The object key is userId plus "/" plus the name, e.g. "42/report.pdf". A renamed bean
        // keeps the original path, so the same local file is stored under the new name.
        String objectKey = userId + "/" +fileBean.name;
        String filePath = fileBean.path;
        cosTransferManager.uploadFile(objectKey, filePath, new COSTransferManager.UploadCallback() {
            @Override
            public void onSuccess(String ossPath) {
                MAIN_HANDLER.post(() -> {
                    SaveFileRequest saveFileRequest = new SaveFileRequest();
                    saveFileRequest.setFilename(fileBean.name);

                    // 提取隐藏文件夹之后的路径并替换为新文件名；没有隐藏文件夹路径时只用文件名
                    String cakePath=FileMoveUtil.extractPathAfterHiddenFolder(fileBean.path);
                    if (cakePath==null || cakePath.isEmpty()) {
                        cakePath="/"+fileBean.name;
                    }else {
                        String fileName = FileMoveUtil.getFileName(fileBean.path);
                        // A mismatch between the local file name and the bean name means the file
                        // was renamed. Every occurrence of the old name in the relative path is
                        // replaced, e.g. "docs/a.pdf" renamed to "b.pdf" becomes "/docs/b.pdf".
                        if (!fileName.equals(fileBean.name)) {
                            cakePath=cakePath.replace(fileName,fileBean.name);
                            cakePath = "/"+cakePath;
                        }else {
                            cakePath = "/"+cakePath;
                        }
                    }
                    saveFileRequest.setFilepath(cakePath);

                    saveFileRequest.setFiletype(fileBean.type);
                    // The recorded size prefers the file's real length on disk and falls back to
                    // the parsed display size.
                    saveFileRequest.setSize(String.valueOf(resolveUploadFileBytes(fileBean)));
                    saveFileRequest.setOsspath(ossPath);
                    saveFileRequests.add(saveFileRequest);
                    if (onComplete != null) onComplete.run();
                });
            }

            @Override
            public void onProgress(long progress, long total) {
                // Integer math: 512 of 2048 bytes gives 25.
                int percent = (int) (progress * 100 / total);
                Log.d("COSUpload", "上傳進度: " + percent + "%");
            }

            @Override
            public void onError(String errorMsg) {
                Log.e("COSUpload", "上傳失敗: " + errorMsg);
                MAIN_HANDLER.post(() -> {
                    ToastUtil.initToast("上傳失敗: " + errorMsg);
                    // A failed file still lowers the countdown so the batch can finish, but no
                    // SaveFileRequest is added for it.
                    if (onComplete != null) onComplete.run();
                });
            }

            @Override
            public void onStateChanged(TransferState taskState) {
                Log.d("COSUpload", "狀態變化: " + taskState.name());
            }
        });
    }

    /**
     * 单个文件处理结束；全部结束后关闭加载框并回调上传结果。
     */
    private void handleUploadComplete(int[] countRef, LoadingDialog loadingDialog, OnUploadCompleteListener listener) {
        // Every caller reaches this from the main thread, through a handler post or a dialog
        // click, so the decrements happen one at a time there.
        countRef[0]--;
        if (countRef[0] == 0) {
            loadingDialog.dismiss();
            if (listener != null) {
                listener.onComplete(saveFileRequests);
            }
        }
    }

    private void showRenameDialog(FileBean originalBean, Function1<FileBean, Unit> onRenameSuccess, Runnable onCancel) {
        SuperNoDismissDialog<DialogRestFileNameBinding> renameDialog = new SuperNoDismissDialog<>(context);
        renameDialog.setLayout(R.layout.dialog_rest_file_name);
        renameDialog.setWidthPercent(0.8F);
        // With outside touches disabled, cancel and confirm are the only ways out. An empty name
        // shows a toast and keeps the dialog open.
        renameDialog.setOutsideTouchCancel(false);

        DialogRestFileNameBinding binding = renameDialog.getBinding();
        binding.tvOriginalName.setText(originalBean.name);

        binding.tvCancel.setOnClickListener(v -> {
            renameDialog.dismiss();
            if (onCancel != null) onCancel.run();
        });

        binding.tvConfirm.setOnClickListener(v -> {
            String newName = binding.etNewName.getText().toString().trim();
            if (TextUtils.isEmpty(newName)) {
                ToastUtil.initToast(context.getString(R.string.请输入新文件名));
                return;
            }

            String originalName = originalBean.name;
            // Keeps up to two trailing extensions from the original name. With new name "b",
            // "a.tar.gz" gives "b.tar.gz" and "photo.jpg" gives "b.jpg". A name with no dot, or
            // only a leading dot such as ".env", adds nothing.
            int lastDotIndex = originalName.lastIndexOf('.');
            int pointIndex = -1;
            if (lastDotIndex > 0) {
                pointIndex = originalName.lastIndexOf('.', lastDotIndex - 1);
            }
            String fileName = newName + (pointIndex > 0 ? originalName.substring(pointIndex)
                    : lastDotIndex > 0 ? originalName.substring(lastDotIndex) : "");

            // Only the name changes; path, type, size and time are copied, so the re-check and
            // upload still use the original file.
            FileBean newBean = new FileBean(fileName, originalBean.path, originalBean.type, originalBean.size, originalBean.time);

            renameDialog.dismiss();
            onRenameSuccess.invoke(newBean);
        });

        renameDialog.show();
    }

    private static long resolveUploadFileBytes(FileBean fileBean) {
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

    // 工具方法
    private static long getFileBytes(FileBean fileBean) {
        // Expects a number, an optional space, then a 1024-based unit in any case, e.g. "1.5 MB"
        // gives 1.5 × 1048576 = 1572864. Any other format or unit yields 0.
        String sizeStr = fileBean.size.trim();
        Pattern pattern = Pattern.compile("([\\d.]+)\\s*([A-Za-z]+)");
        Matcher matcher = pattern.matcher(sizeStr);

        if (!matcher.matches()) {
            Log.e("SizeConvert", "格式錯誤: " + sizeStr);
            return 0;
        }

        try {
            double value = Double.parseDouble(matcher.group(1));
            String unit = matcher.group(2).toUpperCase();

            switch (unit) {
                case "B": break;
                case "KB": value *= 1024; break;
                case "MB": value *= 1024 * 1024; break;
                case "GB": value *= 1024 * 1024 * 1024; break;
                default:
                    Log.e("SizeConvert", "未知單位: " + unit);
                    return 0;
            }
            // The cast drops fractions of a byte, e.g. "1.1 KB" gives 1126.4, which becomes 1126.
            return (long) value;

        } catch (NumberFormatException e) {
            Log.e("SizeConvert", "數值解析失敗: " + sizeStr, e);
            return 0;
        }
    }

    public void cleanup() {
        if (uploadReminderDialog != null) {
            if (uploadReminderDialog.isShowing()) {
                uploadReminderDialog.dismiss();
            }
            uploadReminderDialog = null;
        }
        if (saveFileRequests != null) {
            saveFileRequests.clear();
        }
        context = null;
        // After cleanup, uploadFiles returns early with the credential toast because the transfer
        // manager is null.
        cosTransferManager = null;
    }
}
