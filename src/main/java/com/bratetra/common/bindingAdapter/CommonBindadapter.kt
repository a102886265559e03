/*
 * Data-binding adapters that turn layout attributes into click, input and selection listeners or
 * into layout and text color changes on the view passed in; the object holds no state. All use
 * requireAll = false, so binding may call an adapter with some attributes missing, and missing Int
 * color attributes then arrive as 0, which initSelected treats as "no color".
 */
package com.bratetra.common.bindingAdapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bratetra.common.utils.ClickUtils
import com.bratetra.common.widget.FixTextView
import com.bratetra.common.widget.PasswordEditText

object CommonBindadapter {
    @BindingAdapter(value = ["passwordEditTextListener"], requireAll = false)
    @JvmStatic
    fun setPasswordEditTextListener(passwordEditText: PasswordEditText, block: (textContent: String) -> Unit) {
        // Only the completion callback forwards the entered text; delete and input events are
        // ignored.
        passwordEditText.setOperationListener(object : PasswordEditText.OperationListener {
            override fun completeOperationCallBack() {
                block(passwordEditText.textContent)
            }

            override fun deleteOperationCallBack() {}

            override fun inputOperationCallBack() {}
        })
    }

    @BindingAdapter(value = ["textViewClickSelectedListener"], requireAll = false)
    @JvmStatic
    fun setTextViewClickSelectedListener(textView: TextView, block: (textViewSelected: Boolean) -> Unit) {
        // Each handled click flips the selected state and then reports the new value, so clicking
        // a selected view passes false to block.
        textView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View?) {
                textView.isSelected = !textView.isSelected
                block(textView.isSelected)
            }
        })
    }

    /**
     * 动态设置View的weight值
     *
     * @param view
     * @param weight
     */
    @BindingAdapter(value = ["viewWeight"], requireAll = false)
    @JvmStatic
    fun setViewWeight(view: View, weight: Int) {
        // Weight exists only on LinearLayout.LayoutParams, so views under any other parent are
        // left as they are; the cast below depends on this check.
        if (view.parent !is LinearLayout) {
            return
        }
        val params = view.layoutParams
        val layoutParams = params as LinearLayout.LayoutParams
        layoutParams.weight = weight.toFloat()
        // Assigning layoutParams back, rather than only changing the field, makes the view request
        // a new layout so the new weight takes effect.
        view.layoutParams = layoutParams
    }

    /**
     * 初始化view当前是否已选中状态
     *
     * @param view
     * @param select
     * @param textViewNormalColor
     * @param textViewSelectedColor
     */
    @BindingAdapter(
            value = ["selected", "textViewNormalColor", "textViewSelectedColor", "textViewUnEnableColor"],
            requireAll = false
    )
    @JvmStatic
    fun initSelected(
            view: View, select: Boolean = false,
            textViewNormalColor: Int, textViewSelectedColor: Int, textViewUnEnableColor: Int
    ) {
        view.isSelected = select
        // For FixTextView the color is set from its enable and selected listeners rather than
        // here: an enable change picks the normal or unenable color, a selected change picks the
        // selected or normal color, and a 0 color is skipped.
        if (view is FixTextView) {
            (view as FixTextView).setEnableListener { enable ->
                if (enable) {
                    if (textViewNormalColor != 0) {
                        view.setTextColor(textViewNormalColor)
                    }
                } else {
                    if (textViewUnEnableColor != 0) {
                        view.setTextColor(textViewUnEnableColor)
                    }
                }
            }
            (view as FixTextView).setSelectedListener { selected ->
                if (selected) {
                    if (textViewSelectedColor != 0) {
                        view.setTextColor(textViewSelectedColor)
                    }
                } else {
                    if (textViewNormalColor != 0) {
                        view.setTextColor(textViewNormalColor)
                    }
                }
            }
        } else if (view is TextView) {
            // A plain TextView is colored once; with no selected color nothing changes, e.g.
            // select=false, selected=0, normal=blue leaves the text color as it was.
            if (textViewSelectedColor != 0) {
                if (select) {
                    view.setTextColor(textViewSelectedColor)
                } else if (textViewNormalColor != 0) {
                    view.setTextColor(textViewNormalColor)
                }
            }
        }
    }
}
