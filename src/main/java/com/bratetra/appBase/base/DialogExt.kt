/*
 * Shows a TipsDialog with cancel and confirm buttons and passes block to it as the button
 * callback; the resource-ID overloads resolve their strings and call the String version.
 */
package com.bratetra.appBase.base

import android.content.Context
import com.bratetra.app_base.R
import com.bratetra.common.dialog.TipsDialog
import com.bratetra.common.utils.getCurrentAct
import com.bratetra.common.utils.getString

fun showTip(msgId: Int, block: () -> Unit) {
    // With no title ID, R.string.atten supplies the title.
    showTip(getString(R.string.atten), getString(msgId), block)
}

fun showTip(titleId: Int, msgId: Int, block: () -> Unit) {
    showTip(getString(titleId), getString(msgId), block)
}

fun showTip(title: String, msg: String, block: () -> Unit) {
    TipsDialog(getCurrentAct() as Context).setText(title, msg)
        .showWithTwoBtn(com.bratetra.common.R.string.cancel, com.bratetra.common.R.string.confirm) { _, _ ->
            block.invoke()
        }
}
