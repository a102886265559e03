// Replacement for the Tencent COS SDK (not served): a transfer running on its own thread.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public abstract class COSXMLTask {
    protected final CosXmlService service;
    protected final CosXmlRequest request;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;
    private TransferState state = TransferState.WAITING;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLTask(CosXmlService service, String bucket, String cosPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
    }

    COSXMLTask start() {
        Thread thread = new Thread(this::run, "cos-" + request.cosPath);
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    /** Does the transfer; returns the HTTP status. */
    protected abstract int transfer() throws Exception;

    private void run() {
        if (!setState(TransferState.IN_PROGRESS)) {
            return;
        }
        try {
            int httpCode = transfer();
            synchronized (this) {
                result = new CosXmlResult(httpCode);
            }
            if (setState(TransferState.COMPLETED)) {
                deliverResult();
            }
        } catch (Exception e) {
            synchronized (this) {
                if (e instanceof CosXmlServiceException) {
                    serviceException = (CosXmlServiceException) e;
                } else {
                    clientException = e instanceof CosXmlClientException ? (CosXmlClientException) e
                            : new CosXmlClientException(e.getMessage(), e);
                }
            }
            if (setState(TransferState.FAILED)) {
                deliverResult();
            }
        }
    }

    /** False once the task was canceled, so nothing more is reported. */
    private boolean setState(TransferState newState) {
        TransferStateListener listener;
        synchronized (this) {
            if (state == TransferState.CANCELED) {
                return false;
            }
            state = newState;
            listener = stateListener;
        }
        if (listener != null) {
            listener.onStateChanged(newState);
        }
        return true;
    }

    protected boolean isCanceled() {
        synchronized (this) {
            return state == TransferState.CANCELED;
        }
    }

    protected void progress(long complete, long target) {
        CosXmlProgressListener listener = progressListener;
        if (listener != null) {
            listener.onProgress(complete, target);
        }
    }

    /** A listener set after the task ended still hears its outcome. */
    private void deliverResult() {
        CosXmlResultListener listener;
        synchronized (this) {
            listener = resultListener;
            if (listener == null) {
                return;
            }
            resultListener = null;
        }
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean ended;
        synchronized (this) {
            resultListener = listener;
            ended = state == TransferState.COMPLETED || state == TransferState.FAILED;
        }
        if (ended) {
            deliverResult();
        }
    }

    public void setTransferStateListener(TransferStateListener listener) {
        synchronized (this) {
            stateListener = listener;
        }
    }

    /**
     * Only cancel is offered; the SDK's tasks also have pause and resume.
     */
    public void cancel() {
        setState(TransferState.CANCELED);
    }
}
