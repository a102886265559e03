// Replacement for the Tencent COS SDK (not served): states of a transfer task.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    /**
     * The SDK also has PAUSED and RESUMED_WAITING.
     */
    WAITING, IN_PROGRESS, COMPLETED, FAILED, CANCELED
}
