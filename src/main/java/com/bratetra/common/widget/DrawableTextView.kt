/*
 * TextView whose four compound drawables can share one fixed pixel size. Drawables and size come
 * from XML attributes at construction or from the setters. Every change goes through
 * applyDrawables, which recomputes the bounds of each drawable and hands all four slots to
 * setCompoundDrawables. A size of 0 means each drawable keeps its own intrinsic size in that
 * dimension.
 */
package com.bratetra.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bratetra.common.R

/**
 * TextView whose compound drawables can be given a fixed size (drawableWidth/drawableHeight).
 */
class DrawableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var drawableWidth = 0
    private var drawableHeight = 0
    /**
     * Slot order matches setCompoundDrawables: left, top, right, bottom; a null slot stays empty.
     */
    private val drawables = arrayOfNulls<Drawable>(4)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView)
        drawableWidth = a.getDimensionPixelSize(R.styleable.DrawableTextView_drawableWidth, 0)
        drawableHeight = a.getDimensionPixelSize(R.styleable.DrawableTextView_drawableHeight, 0)
        drawables[0] = a.getDrawable(R.styleable.DrawableTextView_drawableLeft)
        drawables[1] = a.getDrawable(R.styleable.DrawableTextView_drawableTop)
        drawables[2] = a.getDrawable(R.styleable.DrawableTextView_drawableRight)
        drawables[3] = a.getDrawable(R.styleable.DrawableTextView_drawableBottom)
        a.recycle()
        applyDrawables()
    }

    fun setDrawableLeft(drawable: Drawable?) {
        drawables[0] = drawable
        applyDrawables()
    }

    fun setDrawableLeft(resId: Int) {
        drawables[0] = ContextCompat.getDrawable(context, resId)
        applyDrawables()
    }

    fun setDrawableTop(resId: Int) {
        drawables[1] = ContextCompat.getDrawable(context, resId)
        applyDrawables()
    }

    fun setDrawableRight(drawable: Drawable?) {
        drawables[2] = drawable
        applyDrawables()
    }

    /** Width of the drawables in dp. */
    fun setDrawableWidth(dp: Int) {
        // Converted to pixels and truncated, e.g. 20 dp at density 2.75 gives 55 px; 0 dp goes
        // back to the intrinsic width.
        drawableWidth = (dp * resources.displayMetrics.density).toInt()
        applyDrawables()
    }

    /** Height of the drawables in dp. */
    fun setDrawableHeight(dp: Int) {
        drawableHeight = (dp * resources.displayMetrics.density).toInt()
        applyDrawables()
    }

    private fun applyDrawables() {
        for (d in drawables) {
            d ?: continue
            // Each dimension falls back on its own, so setting only a width keeps the intrinsic
            // height; an intrinsic size of -1, meaning none, is clamped to 0 below.
            val w = if (drawableWidth > 0) drawableWidth else d.intrinsicWidth
            val h = if (drawableHeight > 0) drawableHeight else d.intrinsicHeight
            d.setBounds(0, 0, w.coerceAtLeast(0), h.coerceAtLeast(0))
        }
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }
}
