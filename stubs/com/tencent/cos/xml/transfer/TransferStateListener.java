// Replacement for the Tencent COS SDK (not served): told of each state change.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
