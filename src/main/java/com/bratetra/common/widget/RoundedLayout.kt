/*
 * Cuts rounded corners out of whatever the child views draw, so the content appears inside a
 * rounded rectangle. The corner radii are read once from XML attributes in init. dispatchDraw then
 * draws the children into an offscreen layer. Each corner helper fills the area outside a quarter
 * circle with a DST_OUT paint, which erases those pixels before the layer is restored onto the
 * real canvas. A positive uniform radius overrides every per-corner radius.
 */
package com.bratetra.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.bratetra.common.R

/**
 * Layout that round it's corner.
 */
class RoundedLayout : RelativeLayout {
    /**
     * This is the uniform radius in px. When it is above zero, every corner helper uses it instead
     * of its own corner value; for example, a uniform radius of 8 with a top-left radius of 16
     * gives 8 on all four corners.
     */
    private var mRadius = 0f
    protected var mRoundTopLeft = 0f
    protected var mRoundTopRight = 0f
    protected var mRoundBottomLeft = 0f
    protected var mRoundBottomRight = 0f
    private lateinit var mRoundPaint: Paint
    private lateinit var mImagePaint: Paint

    constructor(context: Context?) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Without attrs every radius stays 0, so each corner helper returns early and nothing is cut.
     * With attrs, context must be non-null or the !! throws, and any missing attribute defaults to
     * 0 px.
     */
    private fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        if (null != attrs) {

            val ta = context!!.obtainStyledAttributes(attrs, R.styleable.RoundedLayout)
            mRadius = ta.getDimensionPixelSize(R.styleable.RoundedLayout_roundedLayoutRadius, 0)
                .toFloat()
            mRoundTopLeft =
                ta.getDimensionPixelSize(R.styleable.RoundedLayout_roundedLayoutLTRadius, 0)
                    .toFloat()
            mRoundTopRight =
                ta.getDimensionPixelSize(R.styleable.RoundedLayout_roundedLayoutRTRadius, 0)
                    .toFloat()
            mRoundBottomLeft =
                ta.getDimensionPixelSize(R.styleable.RoundedLayout_roundedLayoutLBRadius, 0)
                    .toFloat()
            mRoundBottomRight =
                ta.getDimensionPixelSize(R.styleable.RoundedLayout_roundedLayoutRBRadius, 0)
                    .toFloat()
            ta.recycle()
        }

        // Setup Paint.
        mRoundPaint = Paint()
        mRoundPaint.color = Color.WHITE
        mRoundPaint.isAntiAlias = true
        mRoundPaint.style = Paint.Style.FILL
        // DST_OUT erases the destination wherever this paint covers, so only the paint's full
        // alpha matters and the filled shape becomes transparent.
        mRoundPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        // Setup another paint.
        mImagePaint = Paint()
        // The layer is composited back with a plain paint, so the erased corners show whatever
        // lies beneath this view.
        mImagePaint.xfermode = null
    }

    private fun drawTopLeft(canvas: Canvas) {
        // Example: with mRadius 0 and mRoundTopLeft 12, the erased contour runs (0,12) to (0,0) to
        // (12,0). It then follows the arc of the 24×24 oval from its top point (12,0)
        // counterclockwise to its left point (0,12).
        val radius = if (mRadius > 0) mRadius else mRoundTopLeft
        if (radius == 0f) {
            return
        }
        val path = Path()
        path.moveTo(0f, radius)
        path.lineTo(0f, 0f)
        path.lineTo(radius, 0f)
        path.arcTo(RectF(0f, 0f, radius * 2, radius * 2), -90f, -90f)
        path.close()
        canvas.drawPath(path, mRoundPaint)
    }

    private fun drawBottomLeft(canvas: Canvas) {
        val radius = if (mRadius > 0) mRadius else mRoundBottomLeft
        if (radius == 0f) {
            return
        }
        val height = height
        val path = Path()
        path.moveTo(0f, height - radius)
        path.lineTo(0f, height.toFloat())
        path.lineTo(radius, height.toFloat())
        // The arc starts at 90°, the oval's bottom point (radius, height), which is the path's
        // current point. It sweeps clockwise to 180°, the left point (0, height - radius), which
        // closes the contour without an extra segment. The radius * 0 term adds nothing to the
        // value.
        path.arcTo(
            RectF(
                0f, height - radius * 2, radius * 0 + radius * 2,
                height.toFloat()
            ), 90f, 90f
        )
        path.close()
        canvas.drawPath(path, mRoundPaint)
    }

    private fun drawBottomRight(canvas: Canvas) {
        val radius = if (mRadius > 0) mRadius else mRoundBottomRight
        if (radius == 0f) {
            return
        }
        val height = height
        val width = width
        val path = Path()
        path.moveTo(width - radius, height.toFloat())
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(width.toFloat(), height - radius)
        // The arc sweeps from 0°, the right point (width, height - radius), clockwise to 90°, the
        // bottom point (width - radius, height).
        path.arcTo(
            RectF(
                width - radius * 2,
                height - radius * 2,
                width.toFloat(),
                height.toFloat()
            ), 0f, 90f
        )
        path.close()
        canvas.drawPath(path, mRoundPaint)
    }

    private fun drawTopRight(canvas: Canvas) {
        val radius = if (mRadius > 0) mRadius else mRoundTopRight
        if (radius == 0f) {
            return
        }
        val width = width
        val path = Path()
        path.moveTo(width - radius, 0f)
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(width.toFloat(), radius)
        // The arc sweeps from 0°, the right point (width, radius), counterclockwise to -90°, the
        // top point (width - radius, 0).
        path.arcTo(RectF(width - radius * 2, 0f, width.toFloat(), radius * 0 + radius * 2), 0f, -90f)
        path.close()
        canvas.drawPath(path, mRoundPaint)
    }

    /**
     * The layer must exist before the children draw, and the corners must be erased after
     * super.dispatchDraw, or the children would repaint the cut areas. restore composites the
     * layer and pairs with saveLayer.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val rectF = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        canvas.saveLayer(rectF, mImagePaint, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        drawTopLeft(canvas)
        drawTopRight(canvas)
        drawBottomLeft(canvas)
        drawBottomRight(canvas)
        canvas.restore()
    }
}
