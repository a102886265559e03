/*
 * Callback that receives a swiped row's position, direction and view.
 */
package com.bratetra.common.widget.swipe

import android.view.View

interface OnSwipeListener {
    fun onSwiped(position: Int, direction: Int, context: View)
}
