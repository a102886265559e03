/*
 * Erases parts of the children's drawing so the visible content becomes a trapezoid. It spans the
 * full width at the bottom with rounded bottom corners, and at the top it is inset by mBottomClip
 * on each side with softened corners. The clip sizes are fixed in init from the two default
 * values. dispatchDraw draws the children into an offscreen layer and records the current size,
 * then drawRound fills six shapes with a DST_OUT paint before the layer is restored.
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
import android.widget.FrameLayout
import com.bratetra.skeleton.util.Dp2PxUtils

/**
 * Layout that round it's corner.
 */
open class TrapezoidLayout : FrameLayout {
    /**
     * In px after init, this is both the top inset on each side and the radius of the bottom
     * corners; it is called b below.
     */
    private var mBottomClip = 0f
    /**
     * In px after init, this is the depth of the top-corner softening, and the softening arcs have
     * radius 2 × mTopClip; it is called t below.
     */
    private var mTopClip = 0f

    private var BOTTOM_CLIP_DEFAULT = 20f
    private var TOP_CLIP_DEFAULT = 10f
    private var mHeight = 0f
    private var mWidth = 0f
    private lateinit var mRoundPaint: Paint
    protected var mImagePaint: Paint? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        // Both clips are set only here, from Dp2PxUtils.dp2px.
        mBottomClip = Dp2PxUtils.dp2px(context, BOTTOM_CLIP_DEFAULT)
        mTopClip = Dp2PxUtils.dp2px(context, TOP_CLIP_DEFAULT)

        // Setup Paint.
        mRoundPaint = Paint()
        mRoundPaint.color = Color.WHITE
        mRoundPaint.isAntiAlias = true
        mRoundPaint.style = Paint.Style.FILL
        mRoundPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        // Setup another paint.
        mImagePaint = Paint()
        mImagePaint!!.xfermode = null
    }


    override fun dispatchDraw(canvas: Canvas) {
        val rectF = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        canvas.saveLayer(rectF, mImagePaint, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)

        // These must be set before drawRound reads them; they are taken on each draw so a resize
        // is picked up.
        mHeight = height.toFloat()
        mWidth = width.toFloat()

        drawRound(canvas)
        canvas.restore()
    }

    private fun drawRound(canvas: Canvas) {
        // The path is never reset, so each drawPath repaints every contour added so far plus the
        // new one, and the last call covers all six shapes.
        val path = Path()
        path.moveTo(0f, mHeight - mBottomClip)
        path.lineTo(0f, mHeight)//左下角
        path.lineTo(mBottomClip, mHeight)
        path.arcTo(RectF(0f, mHeight - mBottomClip * 2, mBottomClip * 2, mHeight), 90f, 90f)
        path.close()
        canvas.drawPath(path, mRoundPaint)

        // The quadrilateral (0,h-b), (0,0), (b,0), (b,t) erases everything left of the slanted
        // line from (b,t) down to (0,h-b), forming the trapezoid's left side.
        path.moveTo(0f, mHeight - mBottomClip)
        path.lineTo(0f, 0f)//左上角
        path.lineTo(mBottomClip, 0f)
        path.lineTo(mBottomClip, mTopClip)
        path.close()
        canvas.drawPath(path, mRoundPaint)


        path.moveTo(mBottomClip, mTopClip)
        path.lineTo(mBottomClip, 0f)
        path.lineTo(mBottomClip + mTopClip, 0f)//左上角
        // This arc has radius 2t and centre (b+2t, 2t). It runs from its top point (b+2t, 0) 60°
        // counterclockwise to about (b+0.27t, t); for example, with b=20 and t=10 px it ends near
        // (22.7, 10). Closing back to (b,t) removes the sliver above the curve.
        path.arcTo(
            RectF(
                mBottomClip,
                0f,
                mBottomClip + mTopClip * 4,
                mTopClip * 4
            ),
            -90f, -60f
        )

        path.close()
        canvas.drawPath(path, mRoundPaint)

        path.moveTo(mWidth - mBottomClip, mTopClip)
        path.lineTo(mWidth - mBottomClip, 0f)//右上角
        path.lineTo(mWidth - mBottomClip - mTopClip, 0f)
        // This mirrors the top-left curve: the centre is (w-b-2t, 2t), and the arc sweeps 60°
        // clockwise to about (w-b-0.27t, t).
        path.arcTo(
            RectF(
                mWidth - mBottomClip - mTopClip * 4,
                0f,
                mWidth - mBottomClip,
                mTopClip * 4
            ),
            -90f, 60f
        )
        path.close()
        canvas.drawPath(path, mRoundPaint)

        // This mirrors the left band, erasing everything right of the line from (w-b, t) down to
        // (w, h-b).
        path.moveTo(mWidth - mBottomClip, 0f)
        path.lineTo(mWidth, 0f)//右上角
        path.lineTo(mWidth, mHeight - mBottomClip)
        path.lineTo(mWidth - mBottomClip, mTopClip)
        path.close()
        canvas.drawPath(path, mRoundPaint)


        // This is a bottom-right quarter circle of radius b, with its arc sweeping from the right
        // point at 0° to the bottom point at 90°.
        path.moveTo(mWidth - mBottomClip, mHeight)//右下角
        path.lineTo(mWidth, mHeight)
        path.lineTo(mWidth, mHeight - mBottomClip)
        path.arcTo(
            RectF(mWidth - 2 * mBottomClip, mHeight - 2 * mBottomClip, mWidth, mHeight),
            0f,
            90f
        )
        path.close()
        canvas.drawPath(path, mRoundPaint)
    }
}
