/*
 * A small popup menu that sits in the top-right corner and has five rows: add friend, create
 * group, backup, restore and exit cloud. Each setter ties a caller's action to one row, and the
 * dialog dismisses itself after the action runs. The setters return the dialog, so they can be
 * chained.
 */
package com.bratetra.chart.dialog

import android.content.Context
import android.view.Gravity

import com.bratetra.chart.databinding.DialogAddMenuBinding
import com.bratetra.common.R
import com.bratetra.common.dialog.SuperDialog

class AddMenuDialog : SuperDialog<DialogAddMenuBinding> {
    constructor(context: Context) : super(context, R.style.DialogTheme)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * With END and TOP gravity, x and y are offsets in pixels from the right and top edges. Here
     * the menu sits 20 px in from the right and 120 px down.
     */
    override fun setLayout(layId: Int): SuperDialog<DialogAddMenuBinding> {
        val dialog = super.setLayout(layId)
        dialog.window?.apply {
            setGravity(Gravity.END or Gravity.TOP)
            setWindowAnimations(com.bratetra.chart.R.style.dialog_top_right_anim) // 添加动画
            attributes = attributes?.apply {
                x = 20 // 新的位置X坐标
                y = 120 // 新的位置Y坐标
            }
        }
        return dialog
    }

    /**
     * setOnClickListener keeps only one listener, so calling this again replaces the earlier
     * action. The action runs before dismiss, so it still sees the dialog as showing.
     */
    fun setOnAddFriendClickListener(listener: () -> Unit): AddMenuDialog {
        getBinding().layoutAddFriend.setOnClickListener {
            listener.invoke()
            dismiss()
        }

        return this
    }

    fun setOnCreateGroupClickListener(listener: () -> Unit): AddMenuDialog {
        getBinding().layoutCreateGroup.setOnClickListener {
            listener.invoke()
            dismiss()
        }

        return this
    }

    // 备份点击事件
    fun setOnBackupClickListener(listener: () -> Unit): AddMenuDialog {
        getBinding().layoutBackup.setOnClickListener {
            listener.invoke()
            dismiss()
        }

        return this
    }

    // 恢复点击事件
    fun setOnRestoreClickListener(listener: () -> Unit): AddMenuDialog {
        getBinding().layoutRestore.setOnClickListener {
            listener.invoke()
            dismiss()
        }

        return this
    }

    // 退出云端点击事件
    fun setOnExitCloudClickListener(listener: () -> Unit): AddMenuDialog {
        getBinding().layoutExitCloud.setOnClickListener {
            listener.invoke()
            dismiss()
        }

        return this
    }
}
