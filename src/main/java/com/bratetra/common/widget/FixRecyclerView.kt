/*
 * Adds row gestures to a RecyclerView: an ItemTouchHelper with MyItemTouchCallback handles drag
 * and swipe, and while swipe is off a horizontal drag on a row whose root has a last child as menu
 * scrolls that row sideways. onInterceptTouchEvent records the down point and decides when a move
 * becomes a menu drag; onTouchEvent then scrolls the row and snaps it open or shut on release.
 * touchedItem, openedItem and menuDragging carry the gesture between the two methods, and a new
 * touch on another row closes the open one.
 */
package com.bratetra.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bratetra.common.widget.swipe.MyItemTouchCallback
import com.bratetra.common.widget.swipe.OnSwipeListener
import kotlin.math.abs

/**
 * RecyclerView with long-press drag, swipe-away rows (MyItemTouchCallback), and a swipe menu: a
 * row whose root holds more than one child keeps its last child (the menu) laid out past the right
 * edge, and dragging the row left scrolls it into view.
 */
class FixRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val touchCallback = MyItemTouchCallback(context)
    /**
     * Minimum horizontal travel before a move counts as a menu drag rather than a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /** 是否允许长按拖拽 */
    var isItemDragEnable: Boolean
        get() = touchCallback.dragEnable
        set(value) {
            touchCallback.dragEnable = value
        }

    /** 是否允许侧滑删除（开启后不再使用侧滑菜单） */
    var isItemSwipeEnable: Boolean
        get() = touchCallback.swipeEnable
        set(value) {
            touchCallback.swipeEnable = value
        }

    private var openedItem: View? = null
    private var touchedItem: View? = null
    private var downX = 0f
    private var downY = 0f
    /**
     * Previous x of the current drag; each move scrolls the row by the distance since this point.
     */
    private var lastX = 0f
    private var menuDragging = false

    init {
        ItemTouchHelper(touchCallback).attachToRecyclerView(this)
    }

    fun setOnSwipeListener(listener: OnSwipeListener) {
        touchCallback.setOnSwipeListener(listener)
    }

    fun hasOpenedMenu(): Boolean = openedItem?.let { it.scrollX != 0 } ?: false

    fun closeMenu() {
        openedItem?.scrollTo(0, 0)
        openedItem = null
    }

    private fun menuWidth(item: View): Int {
        val group = item as? ViewGroup ?: return 0
        if (group.childCount < 2) return 0
        // The last child's width is how far the row can scroll, e.g. 0 to 120 px for a 120 px
        // menu; before layout the width is 0, which turns the menu drag off.
        return group.getChildAt(group.childCount - 1).width
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (!isItemSwipeEnable) {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x; downY = e.y; lastX = e.x
                    menuDragging = false
                    touchedItem = findChildViewUnder(e.x, e.y)
                    // Touching any other row, or empty space where the lookup gives null, closes
                    // the open one first.
                    if (openedItem != null && openedItem != touchedItem) closeMenu()
                }
                MotionEvent.ACTION_MOVE -> {
                    val item = touchedItem
                    val dx = e.x - downX
                    // The gesture is taken only for rows with a menu, past the slop and more
                    // horizontal than vertical, so vertical scrolls still reach the superclass.
                    if (item != null && menuWidth(item) > 0 && abs(dx) > touchSlop && abs(dx) > abs(e.y - downY)) {
                        menuDragging = true
                        lastX = e.x
                        parent?.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val item = touchedItem
        if (menuDragging && item != null) {
            val max = menuWidth(item)
            when (e.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    // Dragging left grows scrollX; the clamp keeps the row between closed (0) and
                    // fully open (menu width).
                    val x = (item.scrollX + (lastX - e.x)).toInt().coerceIn(0, max)
                    item.scrollTo(x, 0)
                    lastX = e.x
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    menuDragging = false
                    // Snaps at the halfway point: with a 120 px menu, release at 61 px opens it,
                    // at 60 px closes it.
                    if (item.scrollX > max / 2) {
                        item.scrollTo(max, 0)
                        openedItem = item
                    } else {
                        item.scrollTo(0, 0)
                        if (openedItem == item) openedItem = null
                    }
                }
            }
            return true
        }
        return super.onTouchEvent(e)
    }
}
