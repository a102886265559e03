package com.bratetra.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that reports its enabled and selected changes to listeners.
 */
class FixTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var enableListener: ((Boolean) -> Unit)? = null
    private var selectedListener: ((Boolean) -> Unit)? = null

    /**
     * The listener is called at once with the current state, then on every change.
     */
    fun setEnableListener(listener: (Boolean) -> Unit) {
        enableListener = listener
        listener(isEnabled)
    }

    /**
     * Same as setEnableListener, for the selected state.
     */
    fun setSelectedListener(listener: (Boolean) -> Unit) {
        selectedListener = listener
        listener(isSelected)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Fires on every call, even when the value does not change.
        enableListener?.invoke(enabled)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        selectedListener?.invoke(selected)
    }
}
