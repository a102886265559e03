/*
 * ItemTouchHelper callback that turns on vertical long-press dragging and horizontal swiping
 * through the dragEnable and swipeEnable switches. Moves go to the adapter when it implements
 * IDragSort, and swipes go to the OnSwipeListener. A dragged row is scaled, tilted and raised, and
 * a short vibration fires; clearView restores the row.
 */
package com.bratetra.common.widget.swipe

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class MyItemTouchCallback(private val context:Context,private val swipeEnabled: Boolean=true) : ItemTouchHelper.Callback() {


    // 是否允许长按拖拽
    var dragEnable = false
    // 是否允许侧滑，受 swipeEnabled 限制
    var swipeEnable: Boolean = false
        set(value) {
            // Swiping can only be on when the constructor's swipeEnabled is true; otherwise
            // setting true stores false.
            field = value && swipeEnabled
        }
    private var swipeListener: OnSwipeListener? = null
    fun setOnSwipeListener(listener: OnSwipeListener) {
        swipeListener = listener
    }

    private val rotateAngle: Float = -6f
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val dragFlags: Int = if (dragEnable) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        } else {
            0
        }
        val swipeFlags: Int = if (swipeEnable) ItemTouchHelper.START or ItemTouchHelper.END else 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        (recyclerView.adapter as? IDragSort)?.apply {
            move(viewHolder.adapterPosition, target.adapterPosition)
        }
        // Returns true even when the adapter is not an IDragSort, so the helper accepts every
        // move.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        swipeListener?.apply {
            // The position may be RecyclerView.NO_POSITION if the holder has left the adapter.
            onSwiped(viewHolder.adapterPosition, direction, viewHolder.itemView)
        }
    }

    override fun isLongPressDragEnabled(): Boolean {
        return dragEnable
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return swipeEnable
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.apply {
                this.itemView?.apply {
                    scaleX = 1.05f
                    scaleY = 1.05f
                    rotation = rotateAngle
                    elevation = 100f
                }
            }
            (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(VibrationEffect.createOneShot(70L, -1))
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Undoes the values set in onSelectedChanged so recycled views lose the drag look.
        viewHolder.itemView.apply {
            elevation = 0F
            rotation = 0F
            scaleX = 1f
            scaleY = 1f
        }
        (recyclerView.adapter as? IDragSort)?.apply {
            dragFinish()
        }
    }


}
