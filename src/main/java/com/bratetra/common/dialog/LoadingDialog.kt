/*
 * Loading dialog on the dialog_loading layout; setText writes the message only when dialog_tips_tv
 * is a TextView, otherwise the message is dropped.
 */
package com.bratetra.common.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bratetra.common.R
import com.bratetra.common.databinding.DialogLoadingBinding

/**
 * 加载Dialog
 */
class LoadingDialog constructor(context: Context): SuperDialog<DialogLoadingBinding>(context) {
    init {
        setLayout(R.layout.dialog_loading)
    }

    fun setText(msg: String) {
        findView<View>(R.id.dialog_tips_tv) { view ->
            if (view is TextView) {
                view.text = msg
            }
        }
    }
}
