/*
 * Dialog built with the BottomDialog style; every setLayout call first runs the parent's layout
 * step and then calls setGravity(Gravity.BOTTOM).
 */
package com.bratetra.common.dialog

import android.content.Context
import android.view.Gravity
import androidx.databinding.ViewDataBinding
import com.bratetra.common.R

/**
 * 底部弹窗：SuperDialog 贴在屏幕底部
 * @param <DB> 绑定的DataBinding类型
 */
open class BottomDialog<DB : ViewDataBinding>(context: Context) :
    SuperDialog<DB>(context, R.style.BottomDialog) {

    override fun setLayout(layId: Int): SuperDialog<DB> {
        super.setLayout(layId)
        setGravity(Gravity.BOTTOM)
        return this
    }
}
