/*
 * Docks a SuperDialog to the right edge and gives it the dialog_right_anim window animation.
 */
package com.bratetra.appBase.dialog

import android.content.Context
import android.view.Gravity
import androidx.databinding.ViewDataBinding
import com.bratetra.common.R
import com.bratetra.common.dialog.SuperDialog

/**
 * @ClassName RightDialog
 *
 * 右弹框
 */
open class RightDialog<DB : ViewDataBinding>(context: Context, themeResId: Int) :
    SuperDialog<DB>(context, themeResId) {

    /**
     * This uses the common DialogTheme when no theme is given.
     */
    constructor(context: Context) : this(context, R.style.DialogTheme) {

    }

    override fun setLayout(layId: Int): SuperDialog<DB> {
        // Gravity and animation are applied after the parent's setLayout on each call; if window
        // is null, both calls are skipped.
        return super.setLayout(layId).apply {
            window.let {
                it?.setGravity(Gravity.RIGHT)
                it?.setWindowAnimations(com.bratetra.app_base.R.style.dialog_right_anim)
            }
        }
    }
}
