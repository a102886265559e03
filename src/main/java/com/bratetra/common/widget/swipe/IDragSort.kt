/*
 * Adapter contract for drag reordering: move per step, dragFinish on release.
 */
package com.bratetra.common.widget.swipe

interface IDragSort {
    fun move(from: Int, to: Int)
    fun dragFinish()
}
