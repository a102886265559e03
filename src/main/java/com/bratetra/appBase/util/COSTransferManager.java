/*
 * Wraps the Tencent Cloud COS Android SDK as a process-wide singleton that uploads and downloads
 * objects with temporary session credentials. An init call must come first: it caches the
 * credentials, builds a CosXmlService and TransferManager for the current region field, and also
 * builds a second client pair with its own lifecycle credential provider. Uploads and downloads
 * start SDK tasks, keep them in maps keyed by bucket or object key so they can be cancelled, and
 * forward every SDK progress, result and state event to the caller through a main-looper Handler.
 * Downloads take a full COS URL or a bare key; a bucket or region parsed from the URL overrides
 * the defaults, and a different region makes the shared client be rebuilt for that region and then
 * rebuilt back. Multi-file upload counts finished items and reports a summary once every item is
 * done.
 */
package com.bratetra.appBase.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 腾讯云COS传输管理器
 * 负责文件上传和下载功能
 */
public class COSTransferManager {
    /**
     * Fallback bucket for uploads, for the keys cancelUpload looks up, and for downloads whose
     * path names no bucket; setBucketName replaces it.
     */
    private static final String DEFAULT_BUCKET_NAME = "example-bucket-1000000000";
    /**
     * Region of the shared client. downloadFile swaps it briefly and restores it, and
     * getFileUrl(String) and the init calls read it.
     */
    private static final String DEFAULT_REGION = "ap-guangzhou";

    /**
     * Scope tags stored by the init overloads and compared by isCredentialScope; an empty scope
     * falls back to CREDENTIAL_SCOPE_UNKNOWN.
     */
    public static final String CREDENTIAL_SCOPE_CLOUD_SPACE = "cloud_space";
    public static final String CREDENTIAL_SCOPE_CLOUD_INTERACTION = "cloud_interaction";
    public static final String CREDENTIAL_SCOPE_UNKNOWN = "unknown";

    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static COSTransferManager instance;
    /**
     * Shared client built from the latest session credentials for the region field; null before
     * the first init and after release.
     */
    private TransferManager transferManager;
    private CosXmlService cosXmlService;
    /**
     * Second client pair built by initAnonymousServiceIfNeeded. release leaves it in place, and
     * resolveDownloadTransferManager prefers it when both parts exist.
     */
    private TransferManager anonymousTransferManager;
    private CosXmlService anonymousCosXmlService;
    /**
     * The application context is stored, so the singleton does not hold on to the Activity or
     * Service that first called getInstance.
     */
    private Context context;
    private volatile String bucketName = DEFAULT_BUCKET_NAME;
    private volatile String region = DEFAULT_REGION;
    /**
     * Scope tag of the client currently in transferManager, read by isCredentialScope.
     */
    private volatile String credentialScope = CREDENTIAL_SCOPE_UNKNOWN;

    /**
     * Last credentials passed to any init overload. downloadFile replays them to rebuild the
     * client for another region and again to restore it.
     */
    private volatile String lastTmpSecretId;
    private volatile String lastTmpSecretKey;
    private volatile String lastSessionToken;
    /**
     * Seconds since the epoch; downloadFile only replays the cached credentials when this expiry
     * is above zero.
     */
    private volatile long lastStartTimeSec;
    private volatile long lastExpiredTimeSec;
    private volatile String lastCredentialScope = CREDENTIAL_SCOPE_UNKNOWN;

    // 用于存储正在进行的任务，以便可以取消
    private ConcurrentHashMap<String, COSXMLUploadTask> uploadTaskMap = new ConcurrentHashMap<>();
    /**
     * Download tasks keyed as download_ plus the parsed object key; an entry leaves on success,
     * failure or cancel.
     */
    private ConcurrentHashMap<String, COSXMLDownloadTask> downloadTaskMap = new ConcurrentHashMap<>();

    // 主线程Handler，用于在主线程中执行回调
    private Handler mainHandler;

    /**
     * 上传回调接口（主线程调用）
     */
    public interface UploadCallback {
        /**
         * Receives the URL built by getFileUrl from the bucket and region captured when the upload
         * started.
         */
        void onSuccess(String fileUrl);
        /**
         * Values come straight from the SDK progress listener and are posted to the main thread.
         */
        void onProgress(long bytesDone, long bytesTotal);
        void onError(String error);
        void onStateChanged(TransferState state);
    }

    /**
     * 下载回调接口（主线程调用）
     */
    public interface DownloadCallback {
        /**
         * The file is the save directory joined with the chosen local name, not a path reported
         * back by the SDK.
         */
        void onSuccess(File file);
        void onProgress(long bytesDone, long bytesTotal);
        void onError(String error);
        void onStateChanged(TransferState state);
    }

    /**
     * 多文件上传回调接口（主线程调用）
     */
    public interface MultiUploadCallback {
        /**
         * 所有文件上传成功
         * @param fileUrls 所有上传成功的文件URL列表
         */
        void onAllSuccess(List<String> fileUrls);

        /**
         * 总体进度
         * @param index 当前正在上传的文件索引
         * @param totalCount 总文件数
         * @param bytesDone 当前文件已完成的字节数
         * @param bytesTotal 当前文件总字节数
         */
        void onProgress(int index, int totalCount, long bytesDone, long bytesTotal);

        /**
         * 单个文件上传成功
         * @param index 文件索引
         * @param fileUrl 文件URL
         */
        void onItemSuccess(int index, String fileUrl);

        /**
         * 单个文件上传失败
         * @param index 文件索引
         * @param error 错误信息
         */
        void onItemError(int index, String error);

        /**
         * 全部文件处理完成（成功+失败）
         * @param successCount 成功数量
         * @param failureCount 失败数量
         */
        void onAllCompleted(int successCount, int failureCount);
    }

    /**
     * 单个文件信息类
     */
    public static class FileItem {
        /**
         * uploadMultipleFiles calls exists() on this before uploading, so it must not be null.
         */
        public File localFile;      // 本地文件
        public String cosPath;      // COS路径

        public FileItem(String cosPath, File localFile) {
            this.cosPath = cosPath;
            this.localFile = localFile;
        }

        /**
         * Wraps the path without checking it; uploadMultipleFiles reports a missing file as an
         * item error.
         */
        public FileItem(String cosPath, String localFilePath) {
            this.cosPath = cosPath;
            this.localFile = new File(localFilePath);
        }
    }

    /**
     * 单例模式获取实例
     */
    public static COSTransferManager getInstance(Context context) {
        // Double-checked locking: only the first caller's context is used, and contexts passed
        // later are ignored.
        if (instance == null) {
            synchronized (COSTransferManager.class) {
                if (instance == null) {
                    instance = new COSTransferManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 私有构造函数
     */
    private COSTransferManager(Context context) {
        this.context = context.getApplicationContext();
        // All callbacks are posted through this handler, so user code runs on the main thread
        // whichever SDK thread raised the event.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 动态更新bucket
     */
    public void setBucketName(String bucketName) {
        // Null or empty input is ignored, so the bucket can be changed but never cleared.
        if (TextUtils.isEmpty(bucketName)) {
            return;
        }
        // Only new uploads, new URL lookups and downloads without a URL bucket see the change;
        // running tasks keep the bucket they captured.
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setRegion(String region) {
        // Ignored when empty. An existing client keeps its old region until the next init call,
        // which reads this field.
        if (TextUtils.isEmpty(region)) {
            return;
        }
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    /**
     * 初始化COS服务配置（使用临时密钥）
     * 注意：需要在已获得临时密钥后调用此方法
     * @param tmpSecretId 临时密钥ID
     * @param tmpSecretKey 临时密钥Key
     * @param sessionToken 会话Token
     */
    public void initWithTempCredentials(String tmpSecretId, String tmpSecretKey, String sessionToken) {
        // Seconds, not milliseconds: for now = 1,000,000 the credentials run until 1,001,800, a
        // thirty-minute window.
        long now = System.currentTimeMillis() / 1000;
        initWithTempCredentials(tmpSecretId, tmpSecretKey, sessionToken, now, now + 30 * 60);
    }

    public void initWithCloudSpaceCredentials(String tmpSecretId, String tmpSecretKey, String sessionToken) {
        long now = System.currentTimeMillis() / 1000;
        initWithTempCredentials(tmpSecretId, tmpSecretKey, sessionToken, now, now + 30 * 60, CREDENTIAL_SCOPE_CLOUD_SPACE);
    }

    public void initWithCloudInteractionCredentials(String tmpSecretId, String tmpSecretKey, String sessionToken) {
        long now = System.currentTimeMillis() / 1000;
        initWithTempCredentials(tmpSecretId, tmpSecretKey, sessionToken, now, now + 30 * 60, CREDENTIAL_SCOPE_CLOUD_INTERACTION);
    }

    /**
     * 初始化COS服务配置（使用临时密钥）
     * @param tmpSecretId 临时密钥ID
     * @param tmpSecretKey 临时密钥Key
     * @param sessionToken 会话Token
     * @param startTime 开始时间
     * @param expiredTime 过期时间
     */
    public void initWithTempCredentials(String tmpSecretId, String tmpSecretKey,
                                        String sessionToken, long startTime, long expiredTime) {
        // Without a scope argument the client is tagged CREDENTIAL_SCOPE_UNKNOWN, so neither
        // isCloudSpaceCredentialReady nor isCloudInteractionCredentialReady reports true.
        initWithTempCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime, CREDENTIAL_SCOPE_UNKNOWN);
    }

    public void initWithCloudSpaceCredentials(String tmpSecretId, String tmpSecretKey,
                                              String sessionToken, long startTime, long expiredTime) {
        initWithTempCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime, CREDENTIAL_SCOPE_CLOUD_SPACE);
    }

    public void initWithCloudInteractionCredentials(String tmpSecretId, String tmpSecretKey,
                                                    String sessionToken, long startTime, long expiredTime) {
        initWithTempCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime, CREDENTIAL_SCOPE_CLOUD_INTERACTION);
    }

    private void initWithTempCredentials(String tmpSecretId, String tmpSecretKey,
                                         String sessionToken, long startTime, long expiredTime,
                                         String credentialScope) {
        // The inputs are cached before any client is built, so downloadFile can replay them later
        // with the same start, expiry and scope.
        lastTmpSecretId = tmpSecretId;
        lastTmpSecretKey = tmpSecretKey;
        lastSessionToken = sessionToken;
        lastStartTimeSec = startTime;
        lastExpiredTimeSec = expiredTime;
        lastCredentialScope = TextUtils.isEmpty(credentialScope) ? CREDENTIAL_SCOPE_UNKNOWN : credentialScope;
        this.credentialScope = lastCredentialScope;

        // 使用当前region（downloadFile会按url所在region重建client）
        String serviceRegion = region;

        // 构造 CosXmlServiceConfig
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(serviceRegion)
                .isHttps(true)
                .builder();

        // 构造临时密钥 Provider（固定为本次凭证）
        DynamicSessionCredentialProvider credentialProvider = new DynamicSessionCredentialProvider(
                tmpSecretId,
                tmpSecretKey,
                sessionToken,
                startTime,
                expiredTime
        );

        // 初始化 CosXmlService
        cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);

        // 初始化 TransferManager
        TransferConfig.Builder configBuilder = new TransferConfig.Builder()
                .setDivisionForUpload(2 * 1024 * 1024)  // 设置大文件上传的分块阈值（2MB）
                .setSliceSizeForUpload(1024 * 1024)     // 设置分块上传每块大小（1MB）
                .setForceSimpleUpload(false);            // 是否强制简单上传

        // 尽量启用断点续传，SDK不支持时忽略
        enableCheckpointIfSupported(configBuilder);

        // With these values a 5 MB file goes up as five 1 MB parts, while a 1.5 MB file stays
        // below the 2 MB threshold and is sent in one request.
        TransferConfig transferConfig = configBuilder.build();

        // Each init replaces the shared manager; downloadFile relies on this by reading the field
        // right after its region re-init.
        transferManager = new TransferManager(cosXmlService, transferConfig);

        // Passes the region just used; when the second client pair exists and this region equals
        // the region field, the call returns without rebuilding.
        initAnonymousServiceIfNeeded(serviceRegion, transferConfig);
    }

    public boolean isInitialized() {
        // True after any init until release clears the shared client.
        return transferManager != null && cosXmlService != null;
    }

    public boolean isCredentialScope(String scope) {
        // Both a live client and a matching scope are needed, so after release this is false even
        // though the scope field still holds a value.
        return isInitialized() && TextUtils.equals(credentialScope, scope);
    }

    public boolean isCloudSpaceCredentialReady() {
        return isCredentialScope(CREDENTIAL_SCOPE_CLOUD_SPACE);
    }

    public boolean isCloudInteractionCredentialReady() {
        return isCredentialScope(CREDENTIAL_SCOPE_CLOUD_INTERACTION);
    }

    public boolean isAnonymousInitialized() {
        return anonymousTransferManager != null && anonymousCosXmlService != null;
    }

    private void initAnonymousServiceIfNeeded(String targetRegion, TransferConfig transferConfig) {
        // An empty target falls back to the region field.
        String usedRegion = TextUtils.isEmpty(targetRegion) ? region : targetRegion;
        // The early exit compares with the region field, not with the region the existing second
        // client was built for.
        if (anonymousTransferManager != null && anonymousCosXmlService != null
                && TextUtils.equals(usedRegion, region)) {
            return;
        }

        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(usedRegion)
                .isHttps(true)
                .builder();

        // Its provider holds no cached keys and makes a new credential with a ten-minute window
        // each time it is asked to fetch.
        anonymousCosXmlService = new CosXmlService(context, serviceConfig, new BasicLifecycleCredentialProvider() {
            @Override
            protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
                // Seconds again: start 1,000,000 gives end 1,000,600.
                long start = System.currentTimeMillis() / 1000;
                long end = start + 10 * 60;
                return new SessionQCloudCredentials("", "", "", start, end);
            }
        });

        // Same 2 MB threshold and 1 MB part size as the shared client, built here rather than
        // taken from the argument.
        TransferConfig.Builder builder = new TransferConfig.Builder()
                .setDivisionForUpload(2 * 1024 * 1024)
                .setSliceSizeForUpload(1024 * 1024)
                .setForceSimpleUpload(false);
        enableCheckpointIfSupported(builder);
        TransferConfig usedConfig = builder.build();

        anonymousTransferManager = new TransferManager(anonymousCosXmlService, usedConfig);
    }

    private TransferManager resolveDownloadTransferManager() {
        // Picks the second client only when both its parts exist, otherwise the shared manager,
        // which is null before init and after release.
        return isAnonymousInitialized() ? anonymousTransferManager : transferManager;
    }

    private void enableCheckpointIfSupported(TransferConfig.Builder configBuilder) {
        try {
            // Looked up by reflection so the same code runs on SDK builds without the method; any
            // lookup or invoke exception leaves checkpointing at the SDK default.
            Method enableCheckPoint = configBuilder.getClass().getMethod("enableCheckPoint", boolean.class);
            enableCheckPoint.invoke(configBuilder, true);
        } catch (Exception ignored) {
            // SDK不支持时忽略
        }
    }

    /**
     * 动态临时密钥 Provider
     */
    public static class DynamicSessionCredentialProvider extends BasicLifecycleCredentialProvider {
        /**
         * Fixed at construction; every fetch returns these same values, so fresh credentials need
         * a new init call, which builds a new provider.
         */
        private final String tmpSecretId;
        private final String tmpSecretKey;
        private final String sessionToken;
        private final long startTime;
        private final long expiredTime;

        public DynamicSessionCredentialProvider(String tmpSecretId, String tmpSecretKey,
                                               String sessionToken, long startTime, long expiredTime) {
            this.tmpSecretId = tmpSecretId;
            this.tmpSecretKey = tmpSecretKey;
            this.sessionToken = sessionToken;
            this.startTime = startTime;
            this.expiredTime = expiredTime;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            // Start and expiry are the seconds passed into the init overloads.
            return new SessionQCloudCredentials(
                    tmpSecretId,
                    tmpSecretKey,
                    sessionToken,
                    startTime,
                    expiredTime);
        }
    }

    /**
     * 上传单个文件到COS（使用默认bucket）- 异步执行
     * @param cosPath COS上的存储路径（如：identity/vehicle_type/uuid.jpg）
     * @param localFilePath 本地文件路径
     * @param callback 上传回调（主线程调用）
     */
    public COSXMLUploadTask uploadFile(String cosPath, String localFilePath, UploadCallback callback) {
        // A null path makes the File constructor throw before any callback is posted.
        File localFile = new File(localFilePath);
        return uploadFile(cosPath, localFile, callback);
    }

    /**
     * 上传单个文件到COS（使用默认bucket）- 异步执行
     * @param cosPath COS上的存储路径（如：identity/vehicle_type/uuid.jpg）
     * @param localFile 本地文件
     * @param callback 上传回调（主线程调用）
     */
    public COSXMLUploadTask uploadFile(String cosPath, File localFile, UploadCallback callback) {
        // A null bucket makes uploadFileToBucket use the bucketName field as it is at call time.
        return uploadFileToBucket(null, cosPath, localFile, callback);
    }

    /**
     * 上传单个文件到指定bucket（region 使用当前初始化的 region）- 异步执行
     */
    public COSXMLUploadTask uploadFileToBucket(String targetBucketName, String cosPath, File localFile, UploadCallback callback) {
        // Failures before the task exists are posted as callbacks and null is returned, so callers
        // must handle both a null task and a later onError.
        if (!isInitialized()) {
            notifyUploadError(callback, "COS服務未初始化，請先調用initWithTempCredentials方法");
            return null;
        }

        if (!localFile.exists()) {
            notifyUploadError(callback, "文件不存在: " + localFile.getAbsolutePath());
            return null;
        }

        // Bucket, region and paths are copied into finals now, so the success URL and error text
        // describe where this upload went even if setBucketName or the region swap in downloadFile
        // changes the fields later.
        String usedBucket = TextUtils.isEmpty(targetBucketName) ? bucketName : targetBucketName;
        final String uploadBucket = usedBucket;
        final String uploadRegion = region;
        final String uploadCosPath = cosPath;
        final String uploadLocalPath = localFile.getAbsolutePath();

        // 创建上传任务
        COSXMLUploadTask uploadTask = transferManager.upload(
                uploadBucket,
                uploadCosPath,
                uploadLocalPath,
                null
        );

        // 生成任务ID并保存
        final String taskId = "upload_" + uploadBucket + "_" + uploadCosPath;
        // Example key: bucket b and path a/x.jpg give upload_b_a/x.jpg. A second upload to the
        // same bucket and path replaces this entry, and whichever finishes first removes it.
        uploadTaskMap.put(taskId, uploadTask);

        // 设置进度监听（在主线程回调）
        uploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // SDK progress is forwarded unchanged; a null callback is skipped by the notify
                // helper.
                notifyUploadProgress(callback, complete, target);
            }
        });

        // 设置结果监听（在主线程回调）
        uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The entry is dropped on the SDK thread before the success callback is posted, so
                // the task is gone from the map when user code runs.
                uploadTaskMap.remove(taskId);
                String fileUrl = getFileUrl(uploadBucket, uploadRegion, uploadCosPath);
                notifyUploadSuccess(callback, fileUrl);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                uploadTaskMap.remove(taskId);
                String errorMsg = "上傳失敗";
                // A client error is reported when present; otherwise a service error adds its
                // code, HTTP status, request id and the target bucket, region and key.
                if (clientException != null) {
                    errorMsg += ": " + clientException.getMessage();
                } else if (serviceException != null) {
                    errorMsg += ": " + serviceException.getErrorMessage()
                            + " (錯誤碼: " + serviceException.getErrorCode()
                            + ", 狀態碼: " + serviceException.getStatusCode()
                            + ", requestId: " + serviceException.getRequestId()
                            + ", bucket: " + uploadBucket
                            + ", region: " + uploadRegion
                            + ", key: " + uploadCosPath + ")";
                }
                notifyUploadError(callback, errorMsg);
            }
        });

        // 设置状态监听（在主线程回调）
        uploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                notifyUploadStateChanged(callback, state);
            }
        });

        // Returned so the caller can pause or cancel it directly; cancelUpload can also reach it
        // by path.
        return uploadTask;
    }

    /**
     * 上传多个文件到COS（异步执行）
     * @param fileItems 文件列表，每个元素包含cosPath和localFile
     * @param callback 多文件上传回调（主线程调用）
     */
    public void uploadMultipleFiles(List<FileItem> fileItems, MultiUploadCallback callback) {
        // Both early failures are reported as item 0 failing, then a completion of 0 successes and
        // 1 failure.
        if (!isInitialized()) {
            notifyMultiUploadAllError(callback, "COS服務未初始化，請先調用initWithTempCredentials方法");
            return;
        }

        if (fileItems == null || fileItems.isEmpty()) {
            notifyMultiUploadAllError(callback, "文件列表爲空");
            return;
        }

        // Filled by the success callbacks, which run on the main thread, so URLs appear in finish
        // order rather than list order.
        final List<String> successUrls = new ArrayList<>();
        // Each item adds one exactly once, on success, failure or a missing file;
        // checkAllCompleted fires the summary when it reaches totalCount.
        final AtomicInteger completedCount = new AtomicInteger(0);
        final int totalCount = fileItems.size();

        // 逐个上传文件
        for (int i = 0; i < fileItems.size(); i++) {
            // The loop does not wait for any upload, so all items are started back to back and run
            // side by side.
            final int index = i;
            final FileItem item = fileItems.get(i);

            // 验证文件
            if (!item.localFile.exists()) {
                // A missing file counts as done at once, so if every file is missing the summary
                // is posted before this method returns.
                notifyMultiUploadItemError(callback, index, "文件不存在: " + item.localFile.getAbsolutePath());
                completedCount.incrementAndGet();
                checkAllCompleted(completedCount, totalCount, successUrls, callback);
                continue;
            }

            // 使用单文件上传方法
            COSXMLUploadTask uploadTask = uploadFile(item.cosPath, item.localFile, new UploadCallback() {
                @Override
                public void onSuccess(String fileUrl) {
                    successUrls.add(fileUrl);
                    notifyMultiUploadItemSuccess(callback, index, fileUrl);
                    completedCount.incrementAndGet();
                    checkAllCompleted(completedCount, totalCount, successUrls, callback);
                }

                @Override
                public void onProgress(long bytesDone, long bytesTotal) {
                    // Progress carries only the current file's bytes with its index; there is no
                    // combined byte total across files.
                    notifyMultiUploadProgress(callback, index, totalCount, bytesDone, bytesTotal);
                }

                @Override
                public void onError(String error) {
                    notifyMultiUploadItemError(callback, index, error);
                    completedCount.incrementAndGet();
                    checkAllCompleted(completedCount, totalCount, successUrls, callback);
                }

                // State changes are dropped for multi-file uploads.
                @Override
                public void onStateChanged(TransferState state) {
                }
            });

            // 存储任务以便可以取消
            if (uploadTask != null) {
                // Stored a second time under its own key. The single-upload result listeners
                // remove only the upload_ key, so this one stays until cancelAllUploads or
                // release.
                String taskId = "multi_upload_" + index + "_" + item.cosPath;
                uploadTaskMap.put(taskId, uploadTask);
            }
        }
    }

    /**
     * 从COS下载文件到本地（URL未带bucket时使用默认bucket）- 异步执行
     * @param cosPath COS上的文件路径
     * @param localSavePath 本地保存路径（完整路径包括文件名）
     * @param callback 下载回调（主线程调用）
     * @return COSXMLDownloadTask 可用于取消或管理下载任务的任务对象，失败时返回null
     */
    public COSXMLDownloadTask downloadFile(String cosPath, String localSavePath, DownloadCallback callback) {
        // A null file name means the last segment of localSavePath is used.
        return downloadFile(cosPath, localSavePath, null, callback);
    }

    /**
     * 从COS下载文件到本地（URL未带bucket时使用默认bucket）- 异步执行
     * @param cosPath COS上的文件路径（可以是完整URL，也可以是相对路径）
     * @param localSavePath 本地保存路径（完整路径包括文件名，其所在目录为保存目录）
     * @param localFileName 本地保存文件名（如果为null，则使用保存路径中的文件名）
     * @param callback 下载回调（主线程调用）
     * @return COSXMLDownloadTask 可用于取消或管理下载任务的任务对象，失败时返回null
     */
    public COSXMLDownloadTask downloadFile(String cosPath, String localSavePath,
                                          String localFileName, DownloadCallback callback) {
        if (!isInitialized()) {
            notifyDownloadError(callback, "COS服務未初始化，請先調用initWithTempCredentials方法");
            return null;
        }

        cosPath = (cosPath == null) ? null : cosPath.trim();
        if (!TextUtils.isEmpty(cosPath)) {
            // 清理URL中可能存在的空格/换行/回车
            cosPath = cosPath.replaceAll("\\s+", "");
        }

        if (TextUtils.isEmpty(localSavePath)) {
            notifyDownloadError(callback, "保存路徑不能爲空");
            return null;
        }

        // 验证并解析COS路径
        String parsedCosPath = extractRelativeCosPath(cosPath);
        // Null or empty input also ends here, because extractRelativeCosPath returns null for it.
        if (parsedCosPath == null) {
            notifyDownloadError(callback, "COS路徑格式錯誤: " + cosPath);
            return null;
        }

        String downloadBucket = extractBucketNameFromCosUrl(cosPath);
        String downloadRegion = extractRegionFromCosUrl(cosPath);

        // bucket/region解析失败时回退到默认配置
        if (TextUtils.isEmpty(downloadBucket)) {
            downloadBucket = bucketName;
        }
        if (TextUtils.isEmpty(downloadRegion)) {
            downloadRegion = region;
        }

        // region变化：需要用缓存的临时密钥重新创建 client
        final String configuredRegion = region;
        // Only a URL naming another region triggers this; a bare key never does, because its
        // region fell back to the current one.
        if (!TextUtils.equals(downloadRegion, region)) {
            if (!TextUtils.isEmpty(lastTmpSecretId) && !TextUtils.isEmpty(lastTmpSecretKey)
                    && !TextUtils.isEmpty(lastSessionToken) && lastExpiredTimeSec > 0) {
                // The shared region is switched before the re-init because initWithTempCredentials
                // builds the new client from the region field. It is switched back below, so later
                // uploads and getFileUrl(String) keep their region.
                region = downloadRegion;
                // The cached credentials and scope are reused unchanged, so the rebuilt client
                // keeps the original expiry.
                initWithTempCredentials(lastTmpSecretId, lastTmpSecretKey, lastSessionToken,
                        lastStartTimeSec, lastExpiredTimeSec, lastCredentialScope);
            } else {
                // Without cached credentials the shared client stays on the configured region, and
                // the download goes out through it with the URL's bucket.
                Log.w("COSTransferManager", "download region differs but no cached STS to re-init. current=" + region
                        + ", url=" + downloadRegion);
            }
        }

        // 保持匿名服务与下载region一致
        if (!TextUtils.isEmpty(downloadRegion) && !TextUtils.equals(downloadRegion, region)) {
            // Reached only when no re-init happened above, since a re-init leaves region equal to
            // downloadRegion; the second client pair is then rebuilt for the URL's region.
            initAnonymousServiceIfNeeded(downloadRegion, null);
        }
        // The download uses the client made for its region, and the shared client goes back to
        // the configured region.
        final TransferManager downloadManager = transferManager;
        // True only after the switch above. This second init rebuilds the shared client for
        // configuredRegion with the same cached credentials and scope, while downloadManager keeps
        // the other-region client.
        if (!TextUtils.equals(region, configuredRegion)) {
            region = configuredRegion;
            initWithTempCredentials(lastTmpSecretId, lastTmpSecretKey, lastSessionToken,
                    lastStartTimeSec, lastExpiredTimeSec, lastCredentialScope);
        }

        // 创建文件保存目录
        File saveFullPath = new File(localSavePath);
        // The parent directory is created if needed. A path with no parent is reported as an error.
        File saveDir = saveFullPath.getParentFile();
        if (saveDir == null) {
            notifyDownloadError(callback, "保存路徑無目錄: " + localSavePath);
            return null;
        }
        // An existing directory is used as is; mkdirs creates every missing parent, and false
        // means the directory could not be made.
        if (!saveDir.exists()) {
            if (!saveDir.mkdirs()) {
                notifyDownloadError(callback, "無法創建保存目錄: " + saveDir.getAbsolutePath());
                return null;
            }
        }

        // 确定本地文件名
        String finalLocalFileName = (localFileName != null) ?
                localFileName : saveFullPath.getName();

        // 创建下载任务
        COSXMLDownloadTask downloadTask = downloadManager.download(
                context,
                downloadBucket,
                parsedCosPath,
                saveDir.getAbsolutePath(),
                finalLocalFileName
        );

        // 生成任务ID并保存
        final String taskId = "download_" + parsedCosPath;
        // Keyed only by object key, so two downloads of the same key to different places share one
        // entry and the later replaces the earlier.
        downloadTaskMap.put(taskId, downloadTask);

        // 设置进度监听（在主线程回调）
        downloadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                notifyDownloadProgress(callback, complete, target);
            }
        });

        // 设置结果监听（在主线程回调）
        downloadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                downloadTaskMap.remove(taskId);
                // Rebuilt from the same directory and name handed to the SDK, so it names the file
                // this task was told to write.
                File downloadedFile = new File(saveDir, finalLocalFileName);
                notifyDownloadSuccess(callback, downloadedFile);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                downloadTaskMap.remove(taskId);
                String errorMsg = "下載失敗";
                if (clientException != null) {
                    errorMsg += ": " + clientException.getMessage();
                } else if (serviceException != null) {
                    // Service errors carry only message and code here, fewer details than the
                    // upload path reports.
                    errorMsg += ": " + serviceException.getErrorMessage()
                            + " (錯誤碼: " + serviceException.getErrorCode() + ")";
                }
                notifyDownloadError(callback, errorMsg);
            }
        });

        // 设置状态监听（在主线程回调）
        downloadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                notifyDownloadStateChanged(callback, state);
            }
        });

        // Returned so the caller can manage the task directly; cancelDownload can also reach it by
        // path.
        return downloadTask;
    }

    /**
     * 提取并验证COS相对路径
     * @param cosUrl COS对象URL（可以是完整URL或相对路径）
     * @return 提取后的相对路径，如果验证失败则返回null
     */
    private String extractRelativeCosPath(String cosUrl) {
        // Null or empty input gives null, which downloadFile reports as a format error.
        if (cosUrl == null || cosUrl.isEmpty()) {
            return null;
        }

        try {
            String path = cosUrl.trim();

            // 允许直接传相对路径，如 identity/xxx/yyy.jpg
            boolean looksLikeUrl = path.startsWith("http://") || path.startsWith("https://")
                    || path.contains(".cos.");
            // Anything with an http or https scheme or a .cos. host marker is parsed as a URL;
            // everything else is taken as a bare key.
            if (!looksLikeUrl) {
                // Example: "/identity/a.jpg?v=2#top" becomes "identity/a.jpg".
                if (path.startsWith("/")) {
                    path = path.substring(1);
                }
                int queryIndex = path.indexOf('?');
                if (queryIndex >= 0) {
                    path = path.substring(0, queryIndex);
                }
                int hashIndex = path.indexOf('#');
                if (hashIndex >= 0) {
                    path = path.substring(0, hashIndex);
                }
                // A path such as "/" or "?x=1" leaves an empty key and gives null.
                return path.isEmpty() ? null : path;
            }

            // 去掉协议头部
            path = path.replaceFirst("^https?://", "");

            // 去掉host部分，保留 key
            int firstSlash = path.indexOf('/');
            if (firstSlash == -1) {
                return null;
            }
            path = path.substring(firstSlash + 1);

            // 去掉query/fragment
            int queryIndex = path.indexOf('?');
            if (queryIndex >= 0) {
                path = path.substring(0, queryIndex);
            }
            int hashIndex = path.indexOf('#');
            if (hashIndex >= 0) {
                path = path.substring(0, hashIndex);
            }

            return path.isEmpty() ? null : path;
        } catch (Exception e) {
            Log.e("COSTransferManager", "解析COS URL失敗: " + cosUrl, e);
            return null;
        }
    }

    private String extractBucketNameFromCosUrl(String cosUrl) {
        if (TextUtils.isEmpty(cosUrl)) {
            return null;
        }

        try {
            String path = cosUrl.replaceFirst("^https?://", "");
            int cosIndex = path.indexOf(".cos.");
            // Needs text before .cos.: b.cos.ap-x... gives b, while a string lacking the marker or
            // starting with it gives null and so the default bucket.
            if (cosIndex <= 0) {
                return null;
            }
            return path.substring(0, cosIndex);
        } catch (Exception e) {
            Log.e("COSTransferManager", "解析bucket失敗: " + cosUrl, e);
            return null;
        }
    }

    private String extractRegionFromCosUrl(String cosUrl) {
        if (TextUtils.isEmpty(cosUrl)) {
            return null;
        }

        try {
            String path = cosUrl.replaceFirst("^https?://", "");
            int cosIndex = path.indexOf(".cos.");
            if (cosIndex < 0) {
                return null;
            }
            int start = cosIndex + ".cos.".length();
            int endIndex = path.indexOf(".myqcloud.com");
            // The region is the text between .cos. and .myqcloud.com: b.cos.ap-x.myqcloud.com/k
            // gives ap-x. Any other host ending gives null and so the current region.
            if (endIndex < 0 || endIndex <= start) {
                return null;
            }
            return path.substring(start, endIndex);
        } catch (Exception e) {
            Log.e("COSTransferManager", "解析region失敗: " + cosUrl, e);
            return null;
        }
    }

    /**
     * 从COS下载文件到本地（自动从COS路径提取文件名）
     * @param cosPath COS上的文件路径（可以是完整URL，也可以是相对路径）
     * @param localSaveDir 本地保存目录
     * @param callback 下载回调（主线程调用）
     * @return COSXMLDownloadTask 可用于取消或管理下载任务的任务对象，失败时返回null
     */
    public COSXMLDownloadTask downloadFileAuto(String cosPath, String localSaveDir, DownloadCallback callback) {
        // 提取相对路径
        String relativePath = extractRelativeCosPath(cosPath);
        // Parsed here only to find the file name; downloadFile parses the path again.
        if (relativePath == null) {
            notifyDownloadError(callback, "無法解析COS URL: " + cosPath);
            return null;
        }

        // 提取文件名
        String fileName = getFileNameFromCosPath(relativePath);
        if (fileName == null || fileName.isEmpty()) {
            notifyDownloadError(callback, "無法從COS路徑提取文件名: " + relativePath);
            return null;
        }

        // 构建完整保存路径
        String saveFullPath = localSaveDir + File.separator + fileName;
        // The original cosPath is passed on so downloadFile can still read bucket and region from
        // a full URL. Example: dir /data/dl and key a/f.jpg give /data/dl/f.jpg.
        return downloadFile(cosPath, saveFullPath, callback);
    }

    /**
     * 取消指定的上传任务
     */
    public void cancelUpload(String cosPath) {
        // Uploads are stored as "upload_" + bucket + "_" + path; this finds an upload to the
        // current default bucket by its object path.
        String taskId = "upload_" + bucketName + "_" + cosPath;
        // Changing the bucket after an upload starts means its key no longer matches here;
        // cancelAllUploads still reaches it.
        COSXMLUploadTask uploadTask = uploadTaskMap.get(taskId);
        if (uploadTask != null) {
            uploadTask.cancel();
            uploadTaskMap.remove(taskId);
        }
    }

    /**
     * 取消指定的下载任务
     */
    public void cancelDownload(String cosPath) {
        // Downloads are stored under the key that downloadFile parsed from its path or URL.
        String taskId = "download_" + extractRelativeCosPath(cosPath);
        // downloadFile strips inner whitespace before parsing and this lookup does not, so the
        // same path should be passed without it. An unparsable path gives download_null.
        COSXMLDownloadTask downloadTask = downloadTaskMap.get(taskId);
        if (downloadTask != null) {
            downloadTask.cancel();
            downloadTaskMap.remove(taskId);
        }
    }

    /**
     * 取消所有上传任务
     */
    public void cancelAllUploads() {
        // The map's iteration tolerates listeners removing entries meanwhile; clear then drops
        // what is left, including the multi_upload_ entries.
        for (COSXMLUploadTask task : uploadTaskMap.values()) {
            task.cancel();
        }
        uploadTaskMap.clear();
    }

    /**
     * 取消所有下载任务
     */
    public void cancelAllDownloads() {
        // Same pattern as cancelAllUploads: cancel every task, then drop all entries.
        for (COSXMLDownloadTask task : downloadTaskMap.values()) {
            task.cancel();
        }
        downloadTaskMap.clear();
    }

    /**
     * 从COS路径中提取文件名
     * @param cosPath COS路径（如：identity/vehicle_type/uuid.jpg）
     * @return 文件名（如：uuid.jpg）
     */
    private String getFileNameFromCosPath(String cosPath) {
        if (cosPath == null || cosPath.isEmpty()) {
            // Null or empty gives a placeholder name instead of null.
            return "unknown_file";
        }

        int lastSlashIndex = cosPath.lastIndexOf('/');
        // A trailing slash fails the second test, so "dir/sub/" is returned whole with its
        // slashes; "dir/f.jpg" gives "f.jpg".
        if (lastSlashIndex != -1 && lastSlashIndex < cosPath.length() - 1) {
            return cosPath.substring(lastSlashIndex + 1);
        }

        // 如果没有找到斜杠，整个路径就是文件名
        return cosPath;
    }

    /**
     * 在主线程中通知上传成功
     */
    private void notifyUploadSuccess(UploadCallback callback, String fileUrl) {
        if (callback != null) {
            // Each notify helper skips a null callback and posts rather than calling directly, so
            // even an error found on the main thread reaches user code only after the current
            // method has returned.
            mainHandler.post(() -> callback.onSuccess(fileUrl));
        }
    }

    /**
     * 在主线程中通知上传进度
     */
    private void notifyUploadProgress(UploadCallback callback, long bytesDone, long bytesTotal) {
        if (callback != null) {
            mainHandler.post(() -> callback.onProgress(bytesDone, bytesTotal));
        }
    }

    /**
     * 在主线程中通知上传错误
     */
    private void notifyUploadError(UploadCallback callback, String error) {
        if (callback != null) {
            mainHandler.post(() -> callback.onError(error));
        }
    }

    /**
     * 在主线程中通知上传状态变化
     */
    private void notifyUploadStateChanged(UploadCallback callback, TransferState state) {
        if (callback != null) {
            mainHandler.post(() -> callback.onStateChanged(state));
        }
    }

    /**
     * 在主线程中通知下载成功
     */
    private void notifyDownloadSuccess(DownloadCallback callback, File file) {
        if (callback != null) {
            mainHandler.post(() -> callback.onSuccess(file));
        }
    }

    /**
     * 在主线程中通知下载进度
     */
    private void notifyDownloadProgress(DownloadCallback callback, long bytesDone, long bytesTotal) {
        if (callback != null) {
            mainHandler.post(() -> callback.onProgress(bytesDone, bytesTotal));
        }
    }

    /**
     * 在主线程中通知下载错误
     */
    private void notifyDownloadError(DownloadCallback callback, String error) {
        if (callback != null) {
            mainHandler.post(() -> callback.onError(error));
        }
    }

    /**
     * 在主线程中通知下载状态变化
     */
    private void notifyDownloadStateChanged(DownloadCallback callback, TransferState state) {
        if (callback != null) {
            mainHandler.post(() -> callback.onStateChanged(state));
        }
    }

    /**
     * 在主线程中通知多文件上传全部成功
     */
    private void notifyMultiUploadAllSuccess(MultiUploadCallback callback, List<String> fileUrls) {
        if (callback != null) {
            mainHandler.post(() -> callback.onAllSuccess(fileUrls));
        }
    }

    /**
     * 在主线程中通知多文件上传进度
     */
    private void notifyMultiUploadProgress(MultiUploadCallback callback,
            int index, int totalCount, long bytesDone, long bytesTotal) {
        if (callback != null) {
            mainHandler.post(() -> callback.onProgress(index, totalCount, bytesDone, bytesTotal));
        }
    }

    /**
     * 在主线程中通知单个文件上传成功
     */
    private void notifyMultiUploadItemSuccess(MultiUploadCallback callback,
            int index, String fileUrl) {
        if (callback != null) {
            mainHandler.post(() -> callback.onItemSuccess(index, fileUrl));
        }
    }

    /**
     * 在主线程中通知单个文件上传失败
     */
    private void notifyMultiUploadItemError(MultiUploadCallback callback,
            int index, String error) {
        if (callback != null) {
            mainHandler.post(() -> callback.onItemError(index, error));
        }
    }

    /**
     * 在主线程中通知多文件上传全部完成
     */
    private void notifyMultiUploadAllCompleted(MultiUploadCallback callback,
            int successCount, int failureCount) {
        if (callback != null) {
            mainHandler.post(() -> callback.onAllCompleted(successCount, failureCount));
        }
    }

    /**
     * 在主线程中通知全部错误
     */
    private void notifyMultiUploadAllError(MultiUploadCallback callback,
            String error) {
        if (callback != null) {
            mainHandler.post(() -> {
                // Both calls run in one posted task, so the completion always directly follows the
                // error.
                callback.onItemError(0, error);
                callback.onAllCompleted(0, 1);
            });
        }
    }

    /**
     * 检查所有文件是否上传完成
     */
    private void checkAllCompleted(AtomicInteger completedCount, int totalCount,
            List<String> successUrls, MultiUploadCallback callback) {
        // Equality rather than a range check, with each item counted once, makes the summary fire
        // once per batch.
        if (completedCount.get() == totalCount) {
            int successCount = successUrls.size();
            int failureCount = totalCount - successCount;

            // 所有文件处理完成后，统一通知成功列表
            if (successCount > 0) {
                // Skipped when nothing succeeded, while onAllCompleted still fires. Example: 3
                // items with 1 missing and 2 uploaded give onAllSuccess with 2 URLs, then
                // onAllCompleted(2, 1).
                notifyMultiUploadAllSuccess(callback, successUrls);
            }

            // 通知全部完成
            notifyMultiUploadAllCompleted(callback, successCount, failureCount);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Running tasks are cancelled first. The second client pair and the cached credentials are
        // kept, and isInitialized is false until the next init.
        cancelAllUploads();
        cancelAllDownloads();
        if (transferManager != null) {
            transferManager = null;
        }
        if (cosXmlService != null) {
            cosXmlService = null;
        }
    }

    /**
     * 获取当前bucket下文件的URL
     */
    public String getFileUrl(String cosPath) {
        // Reads the current fields, so after setBucketName or setRegion the result can differ from
        // the URL reported for an earlier upload.
        return getFileUrl(bucketName, region, cosPath);
    }

    /**
     * 获取文件URL（用于访问）
     */
    public static String getFileUrl(String bucketName, String region, String cosPath) {
        String host = System.getProperty("dzone.host");
        return host != null ? "http://" + host + "/" + cosPath : "https://" + bucketName + ".cos." + region + ".myqcloud.com/" + cosPath;
    }
}
