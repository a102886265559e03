/*
 * Sends picked images, videos and files into a chat, and forwards already-encrypted files. Each
 * path may encrypt the file with OwnerSdkSafeCaller, using recipient IDs from RecipientResolver
 * and the user's key from MMKV, and writes working files under the app cache directory. The path
 * then uploads through COSTransferManager, inside CosReadyExecutor.ensureReady. On success it
 * hands the object key and URL to MessageSendDelegate on the UI thread, scrolls to the bottom and
 * ends the pending file-selection flow. UiDelegate shows the loading indicator before an upload
 * starts, and the upload callbacks dismiss it. The forwarding path runs SDK work on background
 * threads and, for one file type, waits for an asynchronously resolved file key before decrypting
 * and re-encrypting.
 */
package com.bratetra.chart.util;

import android.content.Context;
import android.text.TextUtils;

import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.util.COSTransferManager;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.OwnerSdkSafeCaller;
import com.bratetra.app_base.R;
import com.bratetra.common.utils.ObjExtensionKt;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.skeleton.util.LLLLLLLLLog;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * 聊天图片/视频/文件上传与发送编排器。
 *
 * <p>封装“加密 -> COS 上传 -> 发送消息 -> UI 回调”的流程。</p>
 *
 * <ol>
 *     <li>通过回调/委托把 UI、消息发送交还给调用方。</li>
 *     <li>收件人解析由调用方注入 {@link RecipientResolver}。</li>
 * </ol>
 */
public class MessageFileUploader {

    /** 封装 UI 相关的委托接口，Uploader 通过它回调界面动作 */
    public interface UiDelegate {
        /** 展示上传中 loading */
        void showFileLoading();

        /** 隐藏上传中 loading */
        void dismissFileLoading();

        /** 通知调用方结束一次带文件选择器的流程 */
        void finishPendingFileSelectionIfNeeded();

        /** 切回主线程执行任务 */
        void runOnUiThread(Runnable action);

        /** 列表滚动到底部 */
        void scrollToBottom();

        /** 计算本地视频时长（秒） */
        int getVideoDurationSeconds(String filePath);
    }

    /** 把业务消息组装和发送交还给外部，Uploader 只负责编排 */
    public interface MessageSendDelegate {
        /**
         * objectKey receives the COS path the file was stored under and remoteUrl the URL returned
         * by the upload. localPath and fileSize describe the originally picked image, while
         * fileName is the name of the file actually uploaded, e.g. photo.jpg.moopg.
         */
        void sendImageMessage(String objectKey, String remoteUrl, String localPath, long fileSize, String fileName);

        /**
         * fileName receives the uploaded file's name, which is the encrypted name for plain
         * videos. localPath and fileSize refer to the originally picked video, and duration comes
         * from UiDelegate.getVideoDurationSeconds.
         */
        void sendVideoMessage(String objectKey, String fileName, String remoteUrl, String localPath, long fileSize, int duration);

        /**
         * Two paths call this. A plain file send passes the original name, path and size. A
         * forwarded encrypted file passes the source file's name but the path and size of the
         * re-encrypted cache copy.
         */
        void sendFileMessage(String objectKey, String fileName, String remoteUrl, String localPath, long fileSize);
    }

    /** 解析会话收件人列表，Uploader 本身不关心会话关系数据结构 */
    public interface RecipientResolver {
        /**
         * 返回需要对文件加密的收件人 userId 列表（未归一化、未补位）。
         */
        List<String> resolveRecipientIds();
    }

    /** 回传 f2 共享文件二次包装所需的原文件密钥 */
    public interface SharedFileKeyCallback {
        /**
         * In the share flow the handler immediately starts its own worker thread, so this may be
         * called on any thread.
         */
        void onKeyResolved(byte[] fileKey);

        /**
         * Ends the share flow: a decrypt-failed toast, the dismiss and the selection-flow finish
         * are posted to the UI thread.
         */
        void onFailed(String errorMsg);
    }

    /** 确保 COS 就绪后再执行上传任务 */
    public interface CosReadyExecutor {
        /**
         * Every upload in this class is wrapped in this call. The task runs only when, and on
         * whichever thread, the implementation runs it, and this class never dismisses the loading
         * indicator if the task is not run.
         */
        void ensureReady(Runnable task);
    }

    /** 用于 f2 二次加密时获取原文件密钥 */
    public interface SharedFileKeyResolver {
        /**
         * 解析 sourceFile 的原始密钥，结果通过 callback 回传。
         */
        void resolveSharedFileKey(File sourceFile, SharedFileKeyCallback callback);
    }

    /**
     * Used for string resources and for getCacheDir, under which all encrypted and decrypted
     * working files are written.
     */
    private final Context context;
    private final JNIBridge jniBridge;
    /**
     * Appears only in log lines; the COS paths read userId from MMKV at upload time instead.
     */
    private final String userId;
    /**
     * May be null; buildEncryptionRecipientList then returns null, so every encryption attempt
     * fails.
     */
    private final RecipientResolver recipientResolver;
    /**
     * Bucket for every upload. The object key inside it is always built as
     * im/<userId>/<yyyyMMdd>/<name>, with the date formatted in the device's default locale.
     */
    private final String bucketName;
    private final COSTransferManager cosTransferManager;
    private final CosReadyExecutor cosReadyExecutor;
    private final UiDelegate uiDelegate;
    private final MessageSendDelegate messageSendDelegate;
    /**
     * May be null, which makes forwarding of f2-typed files end with the unsupported-forward
     * toast.
     */
    private final SharedFileKeyResolver sharedFileKeyResolver;

    /**
     * Only stores the collaborators and validates nothing. Only recipientResolver and
     * sharedFileKeyResolver are null-checked, at the point of use.
     */
    public MessageFileUploader(Context context,
                               JNIBridge jniBridge,
                               String userId,
                               RecipientResolver recipientResolver,
                               String bucketName,
                               COSTransferManager cosTransferManager,
                               CosReadyExecutor cosReadyExecutor,
                               UiDelegate uiDelegate,
                               MessageSendDelegate messageSendDelegate,
                               SharedFileKeyResolver sharedFileKeyResolver) {
        this.context = context;
        this.jniBridge = jniBridge;
        this.userId = userId;
        this.recipientResolver = recipientResolver;
        this.bucketName = bucketName;
        this.cosTransferManager = cosTransferManager;
        this.cosReadyExecutor = cosReadyExecutor;
        this.uiDelegate = uiDelegate;
        this.messageSendDelegate = messageSendDelegate;
        this.sharedFileKeyResolver = sharedFileKeyResolver;
    }

    /**
     * 图片：按需加密、推到 COS，再把结果交给 {@link MessageSendDelegate#sendImageMessage} 写入消息队列。
     * <p>moopg 文件直接上传，普通图片先加密再上传。</p>
     */
    public void uploadAndSendImage(String filePath) {
        // The encryption below runs synchronously on the caller's thread, before the loading
        // indicator appears.
        File selectedFile = new File(filePath);
        if (!selectedFile.exists()) {
            ToastUtil.initToast(context.getString(R.string.file_not_exist));
            return;
        }

        File fileToUpload;
        // A file that exists and ends in .moopg (any case) skips encryption and is uploaded
        // unchanged.
        if (isMoopgFile(selectedFile)) {
            fileToUpload = selectedFile;
        } else {
            fileToUpload = encryptLocalFileForSend(selectedFile, "chat_image_encrypt");
        }

        // encryptLocalFileForSend returns null on every failure, including a source whose SDK type
        // is not f1, so this check also rejects unsupported images.
        if (fileToUpload == null || !fileToUpload.exists()) {
            ToastUtil.initToast(context.getString(R.string.加密失败));
            uiDelegate.finishPendingFileSelectionIfNeeded();
            return;
        }

        String userId = MMKV.defaultMMKV().getString("userId", "");
        String originalHash = fileToUpload.getName();
        Date date = new Date();
        // The key ends with the uploaded file's name. For example, user u1 sending photo.jpg
        // yields im/u1/<yyyyMMdd>/photo.jpg.moopg, while a .moopg file keeps its own name.
        String cosPath = "im/" + userId + "/" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date) + "/" + originalHash;

        // Loading is shown here and dismissed only inside the upload callbacks.
        uiDelegate.showFileLoading();
        uploadImageToCosAndSend(selectedFile, fileToUpload, cosPath);
    }

    /**
     * 视频：与图片类似，成功后额外统计视频时长。
     */
    public void uploadAndSendVideo(String filePath) {
        // Same existence and encryption checks as the image path, but the upload and its callbacks
        // are written inline here.
        File selectedFile = new File(filePath);
        if (!selectedFile.exists()) {
            ToastUtil.initToast(context.getString(R.string.file_not_exist));
            uiDelegate.finishPendingFileSelectionIfNeeded();
            return;
        }

        File fileToUpload;
        if (isMoopgFile(selectedFile)) {
            fileToUpload = selectedFile;
        } else {
            fileToUpload = encryptLocalFileForSend(selectedFile, "chat_video_encrypt");
        }

        if (fileToUpload == null || !fileToUpload.exists()) {
            ToastUtil.initToast(context.getString(R.string.加密失败));
            uiDelegate.finishPendingFileSelectionIfNeeded();
            return;
        }

        uiDelegate.showFileLoading();

        String userId = MMKV.defaultMMKV().getString("userId", "");
        String originalHash = fileToUpload.getName();
        Date date = new Date();
        String cosPath = "im/" + userId + "/" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date) + "/" + originalHash;
        // videoFile is the picked original, used for the duration, local path and size; finalFile
        // is what actually goes to COS.
        File videoFile = selectedFile;
        File finalFile = fileToUpload;
        cosReadyExecutor.ensureReady(() -> cosTransferManager.uploadFileToBucket(bucketName, cosPath, finalFile, new COSTransferManager.UploadCallback() {
            @Override
            public void onSuccess(String fileUrl) {
                uiDelegate.runOnUiThread(() -> {
                    uiDelegate.dismissFileLoading();
                    // Duration is measured on the UI thread from the original video, not the
                    // encrypted upload, just before the message is sent.
                    int duration = uiDelegate.getVideoDurationSeconds(videoFile.getAbsolutePath());
                    messageSendDelegate.sendVideoMessage(cosPath, originalHash, fileUrl, videoFile.getAbsolutePath(), videoFile.length(), duration);
                    uiDelegate.scrollToBottom();
                    uiDelegate.finishPendingFileSelectionIfNeeded();
                });
            }

            @Override
            public void onError(String errorMsg) {
                LLLLLLLLLog.e("上傳視頻失敗" + errorMsg);
                uiDelegate.runOnUiThread(() -> {
                    uiDelegate.dismissFileLoading();
                    ToastUtil.initToast(context.getString(R.string.上传失败) + errorMsg);
                });
                // Unlike the dismiss and toast above, this call is made on the thread that
                // delivers onError rather than through runOnUiThread.
                uiDelegate.finishPendingFileSelectionIfNeeded();
            }

            @Override
            public void onProgress(long consumedBytes, long totalBytes) {
            }

            @Override
            public void onStateChanged(TransferState state) {
            }
        }));
    }

    /**
     * 通用文件：上传加密后的文件，发送时使用原文件名与原文件本地路径。
     */
    public void uploadAndSendFile(String filePath) {
        // The message keeps the user-visible original name, path and size, while COS stores the
        // encrypted copy.
        File originalFile = new File(filePath);
        if (!originalFile.exists()) {
            ToastUtil.initToast(context.getString(R.string.file_not_exist));
            uiDelegate.finishPendingFileSelectionIfNeeded();
            return;
        }

        File fileToUpload;
        if (isMoopgFile(originalFile)) {
            fileToUpload = originalFile;
        } else {
            fileToUpload = encryptLocalFileForSend(originalFile, "chat_file_encrypt");
        }

        if (fileToUpload == null || !fileToUpload.exists()) {
            ToastUtil.initToast("文件加密失敗");
            uiDelegate.finishPendingFileSelectionIfNeeded();
            return;
        }

        uiDelegate.showFileLoading();

        String userId = MMKV.defaultMMKV().getString("userId", "");
        // For example, report.pdf is sent with the name report.pdf and the original's size, but
        // stored under .../report.pdf.moopg, since the key uses fileHash.
        String originalHash = originalFile.getName();
        String fileHash = fileToUpload.getName();
        Date date = new Date();
        String cosPath = "im/" + userId + "/" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date) + "/" + fileHash;
        File finalFile = fileToUpload;
        cosReadyExecutor.ensureReady(() -> cosTransferManager.uploadFileToBucket(bucketName, cosPath, finalFile, new COSTransferManager.UploadCallback() {
            @Override
            public void onSuccess(String fileUrl) {
                uiDelegate.runOnUiThread(() -> {
                    uiDelegate.dismissFileLoading();
                    messageSendDelegate.sendFileMessage(cosPath, originalHash, fileUrl, originalFile.getAbsolutePath(), originalFile.length());
                    uiDelegate.scrollToBottom();
                    uiDelegate.finishPendingFileSelectionIfNeeded();
                });
            }

            @Override
            public void onError(String errorMsg) {
                LLLLLLLLLog.e("上傳文件失敗" + errorMsg);
                uiDelegate.runOnUiThread(() -> {
                    uiDelegate.dismissFileLoading();
                    ToastUtil.initToast(ObjExtensionKt.getString(R.string.上传失败) + errorMsg);
                });
                // As in the video path, this runs on the callback's thread, not through
                // runOnUiThread.
                uiDelegate.finishPendingFileSelectionIfNeeded();
            }

            @Override
            public void onProgress(long consumedBytes, long totalBytes) {
            }

            @Override
            public void onStateChanged(TransferState state) {
                LLLLLLLLLog.e("file upload state=======" + state.name());
            }
        }));
    }

    /**
     * 把图片上传到 COS，成功后通过 sendImageMessage 发送。
     */
    private void uploadImageToCosAndSend(File originalImageFile, File uploadFile, String cosPath) {
        // Runs on the thread that called uploadAndSendImage, after the loading indicator has been
        // shown.
        ToastUtil.initToast(ObjExtensionKt.getString(R.string.uploading));
        cosReadyExecutor.ensureReady(() -> cosTransferManager.uploadFileToBucket(bucketName, cosPath, uploadFile, new COSTransferManager.UploadCallback() {
            @Override
            public void onSuccess(String fileUrl) {
                uiDelegate.runOnUiThread(() -> {
                    uiDelegate.dismissFileLoading();
                    // The fileName argument is the uploaded file's name; the path and size come
                    // from the original image.
                    messageSendDelegate.sendImageMessage(cosPath, fileUrl, originalImageFile.getAbsolutePath(), originalImageFile.length(), uploadFile.getName());
                    uiDelegate.scrollToBottom();
                    uiDelegate.finishPendingFileSelectionIfNeeded();
                });
            }

            @Override
            public void onStateChanged(TransferState state) {
                LLLLLLLLLog.e("image upload state=======" + state.name());
            }

            @Override
            public void onProgress(long consumedBytes, long totalBytes) {
            }

            @Override
            public void onError(String errorMsg) {
                LLLLLLLLLog.e("上傳文件失敗" + errorMsg);
                // Only the dismiss and the toast are posted to the UI thread on this path.
                uiDelegate.runOnUiThread(() -> {
                    uiDelegate.dismissFileLoading();
                    ToastUtil.initToast(ObjExtensionKt.getString(R.string.上传失败) + errorMsg);
                });
            }
        }));
    }

    /**
     * 对本地普通文件做一次 owner-sdk 加密，为发送准备 moopg 载荷。
     *
     * <ol>
     *     <li>只加密 type=f1 的文件，其他类型直接返回 null。</li>
     *     <li>通过 {@link RecipientResolver} 解析并归一化收件人 ID，失败返回 null 并打印日志。</li>
     * </ol>
     */
    public File encryptLocalFileForSend(File sourceFile, String cacheSubDir) {
        // Every failure path, including a caught exception, yields null, and callers treat null
        // and a non-existent result the same way.
        try {
            // The user's own key is stored as a hex string and must be non-empty. It is converted
            // to bytes only after every check has passed.
            String myKey = MMKV.defaultMMKV().getString("myKey", "");
            if (!OwnerSdkSafeCaller.isReadableRegularFile(sourceFile) || TextUtils.isEmpty(myKey)) {
                LLLLLLLLLog.e("[MessageFileUploader] encryptLocalFileForSend invalid input, exists=" + OwnerSdkSafeCaller.isReadableRegularFile(sourceFile)
                        + ", myKeyEmpty=" + TextUtils.isEmpty(myKey));
                return null;
            }
            int fileType = OwnerSdkSafeCaller.appOwnerFileType(sourceFile.getAbsolutePath());
            // The SDK's int type is compared as lowercase hex with at least two digits. For
            // example, 241 formats to f1 and 10 to 0a, so only 241 passes.
            String fileTypeHex = String.format("%02x", fileType);
            if (!"f1".equals(fileTypeHex)) {
                LLLLLLLLLog.e("[MessageFileUploader] encryptLocalFileForSend skip, fileType=" + fileTypeHex + ", path=" + sourceFile.getAbsolutePath());
                return null;
            }

            // Recipients are resolved afresh on every call rather than cached.
            List<List<String>> recipients = buildEncryptionRecipientList();
            if (recipients == null || recipients.isEmpty()) {
                return null;
            }

            // pubkeyList and the recipients.size() count passed below both derive from the same
            // normalized list.
            byte[][] pubkeyList = FileMoveUtil.convertToByteArray(recipients);
            byte[] selfKey32 = FileMoveUtil.hexStringToByteArray(myKey);

            File outDir = new File(context.getCacheDir(), cacheSubDir);
            if (!outDir.exists()) {
                outDir.mkdirs();
            }
            // The output name is the source name plus .moopg, e.g. photo.jpg becomes
            // photo.jpg.moopg. A stale copy from an earlier send of the same name is deleted
            // first, so the exists check after encryption cannot be satisfied by a leftover file.
            File encryptedFile = new File(outDir, sourceFile.getName() + ".moopg");
            if (encryptedFile.exists()) {
                encryptedFile.delete();
            }

            int ret = OwnerSdkSafeCaller.appOwnerShareFileEncryptFileLocal(sourceFile.getAbsolutePath(), encryptedFile.getAbsolutePath(),
                    recipients.size(), pubkeyList, selfKey32);
            LLLLLLLLLog.e("[MessageFileUploader] encryptLocalFileForSend ret=" + ret + ", recipients=" + recipients.size() + ", outPath=" + encryptedFile.getAbsolutePath());
            // Success needs both a zero return code and an output file that exists.
            if (ret == 0 && encryptedFile.exists()) {
                return encryptedFile;
            }
        } catch (Exception e) {
            LLLLLLLLLog.e("[MessageFileUploader] encryptLocalFileForSend exception: " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从 {@link RecipientResolver} 取原始收件人，再做 hex 归一化。
     * <p>如果拿不到任何收件人返回 null（而不是空集合）。</p>
     */
    private List<List<String>> buildEncryptionRecipientList() {
        // A null resolver and a null or empty result both end as null, so callers need only the
        // null-or-empty check.
        List<String> rawRecipients = recipientResolver != null ? recipientResolver.resolveRecipientIds() : null;
        if (rawRecipients == null || rawRecipients.isEmpty()) {
            LLLLLLLLLog.e("[MessageFileUploader] no recipients resolved, userId=" + userId);
            return null;
        }

        // Blank entries are skipped and each ID is trimmed before conversion. The LinkedHashSet
        // drops duplicates while keeping first-seen order, so bob, " bob " and an empty string
        // give one entry.
        LinkedHashSet<String> recipientSet = new LinkedHashSet<>();
        for (String recipient : rawRecipients) {
            if (TextUtils.isEmpty(recipient)) {
                continue;
            }
            String hex = FileMoveUtil.stringToHexString(recipient.trim());
            String padded32 = FileMoveUtil.padTo32Digits(hex);
            if (!TextUtils.isEmpty(padded32)) {
                recipientSet.add(padded32);
            }
        }

        // Also covers every padded value coming back empty, which returns null rather than an
        // empty list.
        if (recipientSet.isEmpty()) {
            LLLLLLLLLog.e("[MessageFileUploader] normalized recipients empty, userId=" + userId);
            return null;
        }

        List<List<String>> recipients = new ArrayList<>();
        for (String recipient : recipientSet) {
            // Each normalized ID is wrapped in its own single-element list, the shape
            // FileMoveUtil.convertToByteArray takes.
            recipients.add(Arrays.asList(recipient));
        }
        return recipients;
    }

    /**
     * Checks only existence and a case-insensitive .moopg suffix, without reading the content. A
     * missing x.moopg returns false, and an existing X.MOOPG returns true.
     */
    public boolean isMoopgFile(File file) {
        return file != null && file.exists() && file.getName().toLowerCase().endsWith(".moopg");
    }

    /**
     * 分享已加密文件的流水线，根据文件类型分叉：
     * <ul>
     *     <li>f3：用 {@code appOwnerShareFileEncryptFileEncrypted} 二次加密后直接上传并发送</li>
     *     <li>f2 (共享文件)：需要拿到原文件 key 后做 decrypt，再按普通 f1 流程加密上传</li>
     *     <li>其他类型：提示不支持转发</li>
     * </ul>
     */
    public void showShareEncryptedFileDialog(File sourceFile) {
        // Loading is shown on the caller's thread before the worker starts. Every exit other than
        // the two hand-offs to uploadSharedMoopgAndSend posts a dismiss, a toast and
        // finishPendingFileSelectionIfNeeded to the UI thread.
        uiDelegate.showFileLoading();
        // All SDK work below runs on this new thread; every UI change goes back through
        // runOnUiThread.
        new Thread(() -> {
            try {
                String myKey = MMKV.defaultMMKV().getString("myKey", "");
                if (!OwnerSdkSafeCaller.isReadableRegularFile(sourceFile) || TextUtils.isEmpty(myKey)) {
                    uiDelegate.runOnUiThread(() -> {
                        uiDelegate.dismissFileLoading();
                        ToastUtil.initToast(context.getString(R.string.加密失败));
                        uiDelegate.finishPendingFileSelectionIfNeeded();
                    });
                    return;
                }

                // Recipients are checked before the file type is known, so with no recipients even
                // an unsupported type ends with the encryption-failed toast.
                List<List<String>> recipients = buildEncryptionRecipientList();
                if (recipients == null || recipients.isEmpty()) {
                    uiDelegate.runOnUiThread(() -> {
                        uiDelegate.dismissFileLoading();
                        ToastUtil.initToast(ObjExtensionKt.getString(R.string.加密失败));
                        uiDelegate.finishPendingFileSelectionIfNeeded();
                    });
                    return;
                }

                byte[][] pubkeyList = FileMoveUtil.convertToByteArray(recipients);
                byte[] selfKey32 = FileMoveUtil.hexStringToByteArray(myKey);

                File outDir = new File(context.getCacheDir(), "chat_share_encrypt");
                if (!outDir.exists()) {
                    outDir.mkdirs();
                }
                // The output keeps the source's exact name, so forwarding x.moopg produces
                // chat_share_encrypt/x.moopg.
                File encryptedFile = new File(outDir, sourceFile.getName());
                if (encryptedFile.exists()) {
                    encryptedFile.delete();
                }

                int fileType = OwnerSdkSafeCaller.appOwnerFileType(sourceFile.getAbsolutePath());
                String fileTypeHex = String.format("%02x", fileType);
                // An f3 file is re-encrypted straight from its encrypted form for the current
                // recipients, with no decryption step.
                if ("f3".equals(fileTypeHex)) {
                    int ret = OwnerSdkSafeCaller.appOwnerShareFileEncryptFileEncrypted(sourceFile.getAbsolutePath(), encryptedFile.getAbsolutePath(),
                            recipients.size(), pubkeyList, selfKey32);
                    if (ret == 0 && encryptedFile.exists()) {
                        // The upload is started from the UI thread, and uploadSharedMoopgAndSend
                        // leaves loading visible until its upload callback fires.
                        uiDelegate.runOnUiThread(() -> uploadSharedMoopgAndSend(encryptedFile, sourceFile.getName()));
                        return;
                    }
                    uiDelegate.runOnUiThread(() -> {
                        uiDelegate.dismissFileLoading();
                        ToastUtil.initToast(context.getString(R.string.加密失败));
                        uiDelegate.finishPendingFileSelectionIfNeeded();
                    });
                    return;
                }

                // An f2 file is decrypted with a key from the resolver, then encrypted again
                // through the same routine as a plain local file.
                if ("f2".equals(fileTypeHex)) {
                    if (sharedFileKeyResolver == null) {
                        uiDelegate.runOnUiThread(() -> {
                            uiDelegate.dismissFileLoading();
                            ToastUtil.initToast(ObjExtensionKt.getString(R.string.不支持共享文件轉發));
                            uiDelegate.finishPendingFileSelectionIfNeeded();
                        });
                        return;
                    }
                    // Key resolution starts on the UI thread and may finish asynchronously. This
                    // worker returns right after posting it, so the outer catch does not cover
                    // anything that follows.
                    uiDelegate.runOnUiThread(() -> sharedFileKeyResolver.resolveSharedFileKey(sourceFile, new SharedFileKeyCallback() {
                        @Override
                        public void onKeyResolved(byte[] fileKey) {
                            // Decryption and re-encryption move off the callback's thread onto a
                            // fresh worker.
                            new Thread(() -> {
                                try {
                                    File decryptDir = new File(context.getCacheDir(), "chat_f2_decrypt");
                                    if (!decryptDir.exists()) {
                                        decryptDir.mkdirs();
                                    }
                                    // Strips one trailing .moopg regardless of case, e.g.
                                    // report.pdf.MOOPG becomes report.pdf, so re-encryption
                                    // appends a single .moopg again.
                                    String originalName = sourceFile.getName().replaceAll("(?i)\\.moopg$", "");
                                    File decryptedFile = new File(decryptDir, originalName);
                                    if (decryptedFile.exists()) {
                                        decryptedFile.delete();
                                    }

                                    int openRet = OwnerSdkSafeCaller.appOwnerDecryptSharedFile(sourceFile.getAbsolutePath(), fileKey, decryptedFile.getAbsolutePath());
                                    LLLLLLLLLog.e("[MessageFileUploader] f2 decrypt ret=" + openRet + ", plainPath=" + decryptedFile.getAbsolutePath());
                                    // Any partial plaintext is removed before the failure toast is
                                    // shown.
                                    if (openRet != 0 || !OwnerSdkSafeCaller.isReadableRegularFile(decryptedFile)) {
                                        decryptedFile.delete();
                                        uiDelegate.runOnUiThread(() -> {
                                            uiDelegate.dismissFileLoading();
                                            ToastUtil.initToast(context.getString(R.string.解密失败且无法打开));
                                            uiDelegate.finishPendingFileSelectionIfNeeded();
                                        });
                                        return;
                                    }

                                    // The plaintext must itself have SDK type f1 for this to
                                    // succeed, and the result lands in chat_share_encrypt as
                                    // <name>.moopg. The plaintext copy is deleted right
                                    // afterwards, whether or not encryption succeeded.
                                    File localEncrypted = encryptLocalFileForSend(decryptedFile, "chat_share_encrypt");
                                    decryptedFile.delete();
                                    if (localEncrypted == null || !localEncrypted.exists()) {
                                        uiDelegate.runOnUiThread(() -> {
                                            uiDelegate.dismissFileLoading();
                                            ToastUtil.initToast(context.getString(R.string.加密失败));
                                            uiDelegate.finishPendingFileSelectionIfNeeded();
                                        });
                                        return;
                                    }
                                    uiDelegate.runOnUiThread(() -> uploadSharedMoopgAndSend(localEncrypted, sourceFile.getName()));
                                } catch (Exception e) {
                                    // Catches failures in this f2 worker only; the plaintext copy
                                    // is not deleted on this path.
                                    LLLLLLLLLog.e("[MessageFileUploader] f2 share exception: " + e.getMessage());
                                    uiDelegate.runOnUiThread(() -> {
                                        uiDelegate.dismissFileLoading();
                                        ToastUtil.initToast(context.getString(R.string.加密失败));
                                        uiDelegate.finishPendingFileSelectionIfNeeded();
                                    });
                                }
                            }).start();
                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            LLLLLLLLLog.e("[MessageFileUploader] f2 key resolve failed: " + errorMsg);
                            uiDelegate.runOnUiThread(() -> {
                                uiDelegate.dismissFileLoading();
                                ToastUtil.initToast(context.getString(R.string.解密失败且无法打开));
                                uiDelegate.finishPendingFileSelectionIfNeeded();
                            });
                        }
                    }));
                    return;
                }

                // Any other type ends here, and its hex code is appended to the toast, e.g. type
                // 10 appends 0a.
                uiDelegate.runOnUiThread(() -> {
                    uiDelegate.dismissFileLoading();
                    ToastUtil.initToast(ObjExtensionKt.getString(R.string.不支持共享文件轉發) + fileTypeHex);
                    uiDelegate.finishPendingFileSelectionIfNeeded();
                });
            } catch (Exception e) {
                // Covers only exceptions thrown on this worker before a hand-off, not work posted
                // to the UI thread or the f2 worker.
                uiDelegate.runOnUiThread(() -> {
                    uiDelegate.dismissFileLoading();
                    ToastUtil.initToast(context.getString(R.string.加密失败));
                    uiDelegate.finishPendingFileSelectionIfNeeded();
                });
            }
        }).start();
    }

    /**
     * Both callers run this on the UI thread, so loading can be dismissed directly in the early
     * return.
     */
    private void uploadSharedMoopgAndSend(File sharedFile, String originalName) {
        if (sharedFile == null || !sharedFile.exists()) {
            uiDelegate.dismissFileLoading();
            ToastUtil.initToast(ObjExtensionKt.getString(R.string.文件不可用));
            uiDelegate.finishPendingFileSelectionIfNeeded();
            return;
        }

        ToastUtil.initToast(context.getString(R.string.uploading));
        String userId = MMKV.defaultMMKV().getString("userId", "");
        Date date = new Date();
        // The key ends with originalName, the forwarded source's name, rather than the uploaded
        // cache file's name.
        String cosPath = "im/" + userId + "/" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date) + "/" + originalName;

        cosReadyExecutor.ensureReady(() -> cosTransferManager.uploadFileToBucket(bucketName, cosPath, sharedFile, new COSTransferManager.UploadCallback() {
            @Override
            public void onSuccess(String fileUrl) {
                uiDelegate.runOnUiThread(() -> {
                    uiDelegate.dismissFileLoading();
                    // The message carries the source's name but the local path and size of the
                    // re-encrypted cache copy that was uploaded.
                    messageSendDelegate.sendFileMessage(cosPath, originalName, fileUrl, sharedFile.getAbsolutePath(), sharedFile.length());
                    uiDelegate.scrollToBottom();
                    uiDelegate.finishPendingFileSelectionIfNeeded();
                });
            }

            @Override
            public void onStateChanged(TransferState state) {
                LLLLLLLLLog.e("moopg upload state=======" + state.name());
            }

            @Override
            public void onProgress(long consumedBytes, long totalBytes) {
            }

            @Override
            public void onError(String errorMsg) {
                LLLLLLLLLog.e("上傳加密文件失敗" + errorMsg);
                uiDelegate.runOnUiThread(() -> {
                    uiDelegate.dismissFileLoading();
                    ToastUtil.initToast(context.getString(R.string.上传失败) + errorMsg);
                });
                // Made on the thread that delivers onError, not through runOnUiThread, like the
                // other inline upload paths.
                uiDelegate.finishPendingFileSelectionIfNeeded();
            }
        }));
    }
}
