/*
 * Gives implementers a click hook whose default body does nothing.
 */
package com.bratetra.appBase.base

import android.view.View

interface BaseUtil {
    fun onClickView(operate: Int, operateStr: String, view: View?) {

    }
}
