/*
 * Static helpers that build and show centered confirmation and text-edit dialogs, each on a new
 * SuperDialog with a data-binding layout. Every method sets the layout, gravity, outside-touch
 * cancel and width, casts the binding, wires cancel to dismiss and confirm to the caller's
 * callback, and calls show last. The two edit dialogs prefill the current text, put the cursor at
 * its end, and call back only with a trimmed, non-empty string. The confirmation dialogs run the
 * Runnable and then dismiss. No state is kept between calls.
 */
package com.bratetra.chart.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.bratetra.app_base.databinding.DialogDeleteFriendBinding;
import com.bratetra.app_base.databinding.DialogDismissGroupBinding;
import com.bratetra.chart.R;
import com.bratetra.chart.databinding.DialogBlockUserBinding;
import com.bratetra.chart.databinding.DialogClearMessageBinding;
import com.bratetra.chart.databinding.DialogUnBlockUserBinding;
import com.bratetra.chart.databinding.DialogUpdateGroupNameBinding;
import com.bratetra.chart.databinding.DialogUpdatePersonalNameBinding;
import com.bratetra.common.dialog.SuperDialog;

/**
 * 聊天详情相关弹窗统一管理帮助类
 */
public final class GroupDialogHelper {

    private GroupDialogHelper() {
        // 工具类，禁止实例化
    }

    /**
     * Receives the trimmed, non-empty text when the user confirms one of the edit dialogs.
     */
    public interface OnTextConfirmListener {
        void onConfirm(String newText);
    }


    /**
     * 编辑备注名称弹窗
     * @param activity 上下文
     * @param currentRemark 当前备注
     * @param listener 确认回调
     */
    public static void showEditRemarkDialog(
            @NonNull Activity activity,
            @NonNull String currentRemark,
            @NonNull OnTextConfirmListener listener) {
        // superDialog is declared with the raw SuperDialog type, so getBinding's result must be
        // cast to the concrete binding class below.
        SuperDialog superDialog = new SuperDialog<DialogUpdatePersonalNameBinding>(activity)
                .setLayout(R.layout.dialog_update_personal_name)
                .setGravity(Gravity.CENTER)
                .setOutsideTouchCancel(true)
                .setWidthPercent(0.8f);

        // The cast has to name the same binding class as the generic argument and the layout
        // passed to setLayout.
        DialogUpdatePersonalNameBinding binding = (DialogUpdatePersonalNameBinding) superDialog.getBinding();
        binding.edFileName.setText(currentRemark);
        // Moves the cursor to the end of the prefilled text so the user can append to it; empty
        // text skips the call.
        if (!TextUtils.isEmpty(binding.edFileName.getText())) {
            binding.edFileName.setSelection(binding.edFileName.getText().length());
        }

        // Cancel only closes the dialog, and the listener is never told, so callers cannot tell
        // cancel apart from an outside tap.
        binding.tvCancel.setOnClickListener(v -> superDialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            // A null Editable counts as empty, and trimming rejects whitespace-only input such as
            // "  ".
            String input = binding.edFileName.getText() == null ? "" : binding.edFileName.getText().toString().trim();
            // On empty input the dialog stays open and no callback fires.
            if (!TextUtils.isEmpty(input)) {
                listener.onConfirm(input);
                superDialog.dismiss();
            }
        });

        // Shown only after the text and all click listeners are in place.
        superDialog.show();
    }

    /**
     * 编辑群组名称弹窗
     * @param activity 上下文
     * @param currentGroupName 当前群组名称
     * @param listener 确认回调
     */
    public static void showEditGroupNameDialog(
            @NonNull Activity activity,
            @NonNull String currentGroupName,
            @NonNull OnTextConfirmListener listener) {
        // Same flow as the remark dialog but with the group-name layout; that binding also names
        // its input field edFileName.
        SuperDialog superDialog = new SuperDialog<DialogUpdateGroupNameBinding>(activity)
                .setLayout(R.layout.dialog_update_group_name)
                .setGravity(Gravity.CENTER)
                .setOutsideTouchCancel(true)
                .setWidthPercent(0.8f);

        DialogUpdateGroupNameBinding binding = (DialogUpdateGroupNameBinding) superDialog.getBinding();
        binding.edFileName.setText(currentGroupName);
        if (!TextUtils.isEmpty(binding.edFileName.getText())) {
            binding.edFileName.setSelection(binding.edFileName.getText().length());
        }

        binding.tvCancel.setOnClickListener(v -> superDialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            // Same trim rule: "  Team  " reaches the listener as "Team".
            String input = binding.edFileName.getText() == null ? "" : binding.edFileName.getText().toString().trim();
            if (!TextUtils.isEmpty(input)) {
                listener.onConfirm(input);
                superDialog.dismiss();
            }
        });

        superDialog.show();
    }

    /**
     * 清空聊天消息确认弹窗
     * @param activity 上下文
     * @param onConfirm 确认回调
     */
    public static void showClearMessagesDialog(@NonNull Activity activity, @NonNull Runnable onConfirm) {
        // Takes the default title and message from app_base string resources and delegates to the
        // four-argument overload.
        showClearMessagesDialog(activity,
            activity.getString(com.bratetra.app_base.R.string.clear_messages),
            activity.getString(com.bratetra.app_base.R.string.clear_messages_confirm),
            onConfirm);
    }

    /**
     * Lets callers supply their own title and message while keeping the same layout and buttons.
     */
    public static void showClearMessagesDialog(@NonNull Activity activity,
                                               @NonNull String title,
                                               @NonNull String message,
                                               @NonNull Runnable onConfirm) {
        SuperDialog dialog = new SuperDialog<DialogClearMessageBinding>(activity)
                .setLayout(R.layout.dialog_clear_message)
                .setGravity(Gravity.CENTER)
                .setOutsideTouchCancel(true)
                .setWidthPercent(0.8f);

        DialogClearMessageBinding binding = (DialogClearMessageBinding) dialog.getBinding();
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);

        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        // The callback runs first and the dialog closes after it; cancel and outside taps report
        // nothing to the caller.
        binding.tvConfirm.setOnClickListener(v -> {
            onConfirm.run();
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * 退出 / 解散 群组确定弹窗
     * @param activity 上下文
     * @param title 标题
     * @param message 消息内容
     * @param onConfirm 确认回调
     */
    public static void showExitOrDismissGroupDialog(
            @NonNull Activity activity, @NonNull String title, @NonNull String message, @NonNull Runnable onConfirm) {
        // The layout comes from app_base resources, and the caller sets both texts, so one method
        // serves both the exit and the dismiss wording.
        SuperDialog dialog = new SuperDialog<DialogDismissGroupBinding>(activity)
                .setLayout(com.bratetra.app_base.R.layout.dialog_dismiss_group)
                .setGravity(Gravity.CENTER)
                .setOutsideTouchCancel(true)
                .setWidthPercent(0.8f);

        DialogDismissGroupBinding binding = (DialogDismissGroupBinding) dialog.getBinding();
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);

        // Cancel only dismisses; onConfirm is not run.
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            onConfirm.run();
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * 拉黑好友确认弹窗
     * @param activity 上下文
     * @param onConfirm 确认回调
     */
    public static void showBlockUserDialog(@NonNull Activity activity, @NonNull Runnable onConfirm) {
        // The block layout supplies its own text; only the two buttons are wired.
        SuperDialog dialog = new SuperDialog<DialogBlockUserBinding>(activity)
                .setLayout(R.layout.dialog_block_user)
                .setGravity(Gravity.CENTER)
                .setOutsideTouchCancel(true)
                .setWidthPercent(0.8f);

        DialogBlockUserBinding binding = (DialogBlockUserBinding) dialog.getBinding();
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            onConfirm.run();
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * 解除拉黑确认弹窗
     * @param activity 上下文
     * @param onConfirm 确认回调
     */
    public static void showUnBlockUserDialog(@NonNull Activity activity, @NonNull Runnable onConfirm) {
        // Mirrors the block dialog, using the unblock layout.
        SuperDialog dialog = new SuperDialog<DialogUnBlockUserBinding>(activity)
                .setLayout(R.layout.dialog_un_block_user)
                .setGravity(Gravity.CENTER)
                .setOutsideTouchCancel(true)
                .setWidthPercent(0.8f);

        DialogUnBlockUserBinding binding = (DialogUnBlockUserBinding) dialog.getBinding();
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            onConfirm.run();
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * 删除朋友弹窗
     * @param activity 上下文
     * @param onConfirm 确认回调
     */
    public static void showDeleteFriendDialog(@NonNull Activity activity, @NonNull Runnable onConfirm) {
        // The delete-friend layout from app_base uses different button names: tvDeleteCancel
        // closes and tvDeleteCreate confirms.
        SuperDialog dialog = new SuperDialog<DialogDeleteFriendBinding>(activity)
                .setLayout(com.bratetra.app_base.R.layout.dialog_delete_friend)
                .setGravity(Gravity.CENTER)
                .setOutsideTouchCancel(true)
                .setWidthPercent(0.8f);

        DialogDeleteFriendBinding binding = (DialogDeleteFriendBinding) dialog.getBinding();
        binding.tvDeleteCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvDeleteCreate.setOnClickListener(v -> {
            onConfirm.run();
            dialog.dismiss();
        });

        dialog.show();
    }
}
