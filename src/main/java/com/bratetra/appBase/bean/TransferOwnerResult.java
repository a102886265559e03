/*
 * Immutable transfer outcome: a success flag and a message, both fixed at construction.
 */
package com.bratetra.appBase.bean;

/**
 * 转让结果
 */
public class TransferOwnerResult {
    public final boolean success;
    public final String message;   // 提示信息

    public TransferOwnerResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
