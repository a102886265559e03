/*
 * Shows the free-VIP claim dialog and the claim-success dialog from one shared instance, and keeps
 * each from being shown twice at once. checkAndShowClaimDialog decides from the UserInfoBean
 * whether a claim is due. It then calls showClaimDialog, which builds the dialog and wires its two
 * buttons to close it through dismissClaimDialog and to call back. Each dialog is tracked by a
 * field holding it and a boolean flag. Both are set when the dialog is built and cleared together
 * by the matching dismiss method; for the success dialog its dismiss listener clears them too.
 * reset closes both.
 */
package com.bratetra.appBase.util;

import android.content.Context;

import com.bratetra.appBase.bean.UserInfoBean;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogClaimSuccessBinding;
import com.bratetra.app_base.databinding.DialogClaimVipBinding;
import com.bratetra.common.dialog.SuperNoDismissDialog;

/**
 * VIP 免费领取弹窗管理器
 * 单例模式，管理 dialog_claim_vip 和 dialog_claim_success 两个弹窗，
 * 防止同一弹窗重复显示。
 */
public class VipClaimDialogManager {

    /**
     * Created on the first getInstance call; this class never sets it back to null.
     */
    private static VipClaimDialogManager sInstance;

    /**
     * Holds the current claim dialog, or null when none is tracked; a new dialog is built on every
     * show.
     */
    private SuperNoDismissDialog<DialogClaimVipBinding> claimVipDialog;
    private SuperNoDismissDialog<DialogClaimSuccessBinding> claimSuccessDialog;

    /** 标记弹窗是否正在显示/准备显示 */
    private boolean isClaimDialogShowing = false;
    /**
     * Set before the success dialog is shown and cleared by its dismiss listener or by
     * dismissSuccessDialog. It is checked alongside isShowing(), so a dialog still being set up
     * also blocks a second one.
     */
    private boolean isSuccessDialogShowing = false;

    private VipClaimDialogManager() {}

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static VipClaimDialogManager getInstance() {
        if (sInstance == null) {
            synchronized (VipClaimDialogManager.class) {
                if (sInstance == null) {
                    sInstance = new VipClaimDialogManager();
                }
            }
        }
        return sInstance;
    }

    // ======================== 点击回调接口 ========================

    public interface OnClaimClickListener {
        /**
         * Called when the user taps confirm, while the claim dialog is still open.
         */
        void onClaim();
    }

    public interface OnCancelClickListener {
        /**
         * Called after the cancel button has already closed the claim dialog.
         */
        void onCancel();
    }

    // ======================== VIP 领取弹窗 ========================

    /**
     * 判断是否需要领取 VIP 并显示弹窗
     *
     * @param context    上下文
     * @param userInfo   用户信息
     * @param listener   点击领取的回调
     * @return true-需要领取并已显示弹窗, false-不需要领取或弹窗已在显示中
     */
    public boolean checkAndShowClaimDialog(Context context, UserInfoBean userInfo, OnClaimClickListener listener) {
        return checkAndShowClaimDialog(context, userInfo, listener, null);
    }

    /**
     * 判断是否需要领取 VIP 并显示弹窗（携带取消回调）
     *
     * @param context    上下文
     * @param userInfo   用户信息
     * @param listener   点击领取的回调
     * @param cancelListener 点击取消的回调
     * @return true-需要领取并已显示弹窗, false-不需要领取或弹窗已在显示中
     */
    public boolean checkAndShowClaimDialog(Context context, UserInfoBean userInfo, OnClaimClickListener listener, OnCancelClickListener cancelListener) {
        // This is the same rule as needClaimVip: a claim is due only when userInfo exists and
        // getInfo() is null. For example, a bean whose getInfo() returns an object gives false and
        // nothing is shown.
        if (userInfo == null || userInfo.getInfo() != null) {
            return false; // 无用户信息或已有领取信息，无需弹窗
        }

        // 防重复检查
        if (isClaimDialogShowing) {
            return false; // 已有领取弹窗正在显示
        }
        // The flag covers a dialog that has been requested but is not yet on screen; isShowing()
        // covers one that is actually displayed.
        if (claimVipDialog != null && claimVipDialog.isShowing()) {
            return false; // 已有领取弹窗正在显示
        }

        showClaimDialog(context, listener, cancelListener);
        return true;
    }

    /**
     * 显示 VIP 领取弹窗
     */
    private void showClaimDialog(Context context, OnClaimClickListener listener, OnCancelClickListener cancelListener) {
        // Only dismissClaimDialog sets this back to false, because no dismiss listener is attached
        // to the claim dialog.
        isClaimDialogShowing = true;

        // A fresh dialog is built for each show and tied to the context passed in this call.
        claimVipDialog = new SuperNoDismissDialog<>(context);
        claimVipDialog.setLayout(R.layout.dialog_claim_vip);
        claimVipDialog.setWidthPercent(0.8f);

        DialogClaimVipBinding claimVipBinding = claimVipDialog.getBinding();

        // 取消按钮点击事件
        claimVipBinding.tvCancel.setOnClickListener(v -> {
            dismissClaimDialog();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });

        // 确认领取按钮点击事件
        claimVipBinding.tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClaim();
            }
            dismissClaimDialog();
        });

        claimVipDialog.show();
    }

    /**
     * 显示领取成功弹窗
     *
     * @param context 上下文
     */
    public void showClaimSuccessDialog(Context context) {
        if (isSuccessDialogShowing) {
            return; // 成功弹窗已在显示
        }
        if (claimSuccessDialog != null && claimSuccessDialog.isShowing()) {
            return; // 成功弹窗已在显示
        }

        isSuccessDialogShowing = true;

        claimSuccessDialog = new SuperNoDismissDialog<>(context);
        claimSuccessDialog.setLayout(R.layout.dialog_claim_success);
        claimSuccessDialog.setWidthPercent(0.8f);
        // Unlike the claim dialog, this one may close on an outside tap, so its state reset is
        // tied to the dismiss listener rather than to a button.
        claimSuccessDialog.setOutsideTouchCancel(true);
        // Clears the reference and the flag whenever the dialog reports a dismissal, so the next
        // showClaimSuccessDialog call is allowed.
        claimSuccessDialog.setOnDismissListener(dialog -> {
            claimSuccessDialog = null;
            isSuccessDialogShowing = false;
        });

        DialogClaimSuccessBinding successBinding = claimSuccessDialog.getBinding();
        claimSuccessDialog.show();
    }

    /**
     * 关闭领取弹窗
     */
    public void dismissClaimDialog() {
        // Only a dialog still on screen is dismissed, but the field and flag are cleared either
        // way; with nothing open, the call just resets state.
        if (claimVipDialog != null && claimVipDialog.isShowing()) {
            claimVipDialog.dismiss();
        }
        claimVipDialog = null;
        isClaimDialogShowing = false;
    }

    /**
     * 关闭成功弹窗
     */
    public void dismissSuccessDialog() {
        if (claimSuccessDialog != null && claimSuccessDialog.isShowing()) {
            claimSuccessDialog.dismiss();
        }
        // Clearing the field and flag here, not only in the listener, resets state even when no
        // dialog was showing.
        claimSuccessDialog = null;
        isSuccessDialogShowing = false;
    }

    /**
     * 判断是否需要领取VIP
     *
     * @param userInfo 用户信息
     * @return true-需要领取VIP, false-不需要
     */
    public boolean needClaimVip(UserInfoBean userInfo) {
        // A null userInfo gives false; a non-null bean gives true only when getInfo() is null.
        return userInfo != null && userInfo.getInfo() == null;
    }

    /**
     * 重置状态，关闭所有弹窗
     */
    public void reset() {
        // Closes the claim dialog first, then the success dialog; each call works even if its
        // dialog was never shown.
        dismissClaimDialog();
        dismissSuccessDialog();
    }
}
