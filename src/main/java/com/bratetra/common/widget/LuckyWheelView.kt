/*
 * Draws a background bitmap rotated about the view's centre and spins it to a randomly chosen
 * slice. init reads the bitmap and slice count from attributes. onMeasure makes the view square
 * and stores the size that onDraw uses as pivot and destination rectangle. startPrizeDraw runs a
 * ValueAnimator that writes mRotateDegrees and invalidates on every frame, then passes the chosen
 * index to the IOnPrizeDrawListener when the animator ends. Touches go through a GestureDetector.
 */
package com.bratetra.common.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import com.bratetra.common.R
import java.util.Random

/**
 * 类似大转盘的转动控件
 */
class LuckyWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context,attrs,defStyleAttr) {

    companion object {
        private const val TAG = "WheelOfFortuneView"
        /**
         * Rounds a dp value to whole pixels by adding 0.5 before truncating: 5 dp at density 3
         * gives 15.5, stored as 15.
         */
        private fun dp2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }

        private fun sp2px(context: Context, spValue: Float): Int {
            val scale = context.resources.displayMetrics.scaledDensity
            return (spValue * scale + 0.5f).toInt()
        }
    }

    // 旋转背景
    private var mBgBitmap: Bitmap? = null
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private var mPaint: Paint
    private var mTextPaint: TextPaint
    private var mRectF: RectF
    /**
     * Number of equal slices; startPrizeDraw uses it both to pick the index and to compute the
     * stop angle.
     */
    private var mPanSize = 8 //默认8个

    /**
     * Clockwise rotation in degrees applied around the view centre in onDraw; set on each
     * animation frame and reset to 0 when a spin starts.
     */
    private var mRotateDegrees: Float = 0F

    private var mGestureDetector: GestureDetector//手势检测器

    private var mOnPrizeDrawListener: IOnPrizeDrawListener? = null

    private val mOnGestureListener: GestureDetector.OnGestureListener = object : GestureDetector.OnGestureListener {

        //手指轻触屏幕的一瞬间，由一个 ACTION_DOWN 触发；
        override fun onDown(e: MotionEvent): Boolean {
            // Returning true claims ACTION_DOWN, which onTouchEvent passes back to the framework,
            // so the view keeps receiving the rest of the gesture.
            return true
        }

        //手指轻触屏幕的一瞬间，由一个 ACTION_DOWN 触发；
        override fun onShowPress(e: MotionEvent) {
        }

        //手指（轻触屏幕后）松开的一瞬间，由一个 ACTION_UP 触发；
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val radius = mWidth / 10 - dp2px(getContext(), 5f)
            if (e.x > mWidth / 2 - radius && e.x < mWidth / 2 + radius && e.y > mHeight / 2 - radius
                && e.y < mHeight / 2 + radius
            ) {

            }
            return false
        }

        //手指（轻触屏幕后）拖动滑动时，由一个 ACTION_DOWN 和多个 ACTION_MOVE 触发；
        override fun onScroll(
            e1: MotionEvent?, e2: MotionEvent, distanceX: Float,
            distanceY: Float
        ): Boolean {
            return false
        }

        //手指长按按住不放，由一个 ACTION_DOWN 触发；
        override fun onLongPress(e: MotionEvent) {

        }

        //手指（轻触屏幕后）迅速滑动，由一个 ACTION_DOWN 和多个 ACTION_MOVE 以及一个 ACTION_UP 触发；
        override fun onFling(
            e1: MotionEvent?, e2: MotionEvent, velocityX: Float,
            velocityY: Float
        ): Boolean {
            return false
        }

    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.LuckyWheelView)
        val bgId = array.getResourceId(R.styleable.LuckyWheelView_luckyWheelViewBg,0)
        mBgBitmap = BitmapFactory.decodeResource(resources, bgId)
        mPanSize = array.getInteger(R.styleable.LuckyWheelView_luckyWheelViewCount, 8)

        array.recycle()

        // RelativeLayout is a ViewGroup, which skips onDraw by default; without this the wheel
        // bitmap would never be painted.
        setWillNotDraw(false)

        mPaint = Paint()
        mPaint.isAntiAlias = true

        mTextPaint = TextPaint()
        mTextPaint.isAntiAlias = true
        mRectF = RectF()

        mGestureDetector = GestureDetector(getContext(), mOnGestureListener)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth
        // Height is taken from the measured width, so the view is square whatever the height spec
        // says.
        mHeight = measuredWidth
        setMeasuredDimension(mWidth, mHeight)

        mRectF.set(0f, 0f, mWidth.toFloat(), mHeight.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // The pivot is the centre of mRectF, the square set in onMeasure, so the bitmap spins in
        // place.
        canvas.rotate(mRotateDegrees, (mRectF.right - mRectF.left) / 2f, (mRectF.bottom - mRectF.top) / 2f)
        // A missing or undecodable background resource leaves mBgBitmap null and nothing is
        // drawn.
        mBgBitmap?.let { canvas.drawBitmap(it, null, Rect(0, 0, mWidth, mHeight), mPaint) }
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return mGestureDetector.onTouchEvent(event)
    }


    /**
     * 开始抽奖
     */
    fun startPrizeDraw() {
        // The winning index comes from nextInt(mPanSize), so it falls in 0..mPanSize-1 and any
        // slice can be chosen; mPanSize of 0 or less makes nextInt throw.
        val random = Random().nextInt(mPanSize)
        // Ends at five full turns plus an offset that brings the chosen slice's centre to the zero
        // angle: with 8 slices and index 2 the target is 360 - 90 - 22.5 + 1800 = 2047.5, and
        // 247.5 plus that slice's centre angle of 112.5 makes 360.
        val animator = ValueAnimator.ofFloat(
            0F,
            360 - 360F / mPanSize * random - 360F / mPanSize / 2 + 360F * 5
        )
        animator.duration = 3000
        // Decelerating over 3000 ms slows the wheel gradually before it settles on the target
        // angle.
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animation ->
            mRotateDegrees = animation.animatedValue as Float
            invalidate()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Every spin starts from 0 degrees rather than from where the previous one
                // stopped, which the target formula relies on.
                mRotateDegrees = 0F
            }

            override fun onAnimationEnd(animation: Animator) {
                mOnPrizeDrawListener?.let {
                    // Reports the same index that produced the stop angle.
                    it.onPrizeDrawResult(random)
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        animator.start()
    }

    fun setPrizeNum(prizeNum: Int) {
        // Takes effect on the next startPrizeDraw; onDraw does not read mPanSize, so the redraw
        // looks the same.
        mPanSize = prizeNum
        invalidate()
    }

    /**
     * 设置抽奖监听器
     */
    fun setOnPrizeDrawListener(onPrizeDrawListener: IOnPrizeDrawListener?) {
        mOnPrizeDrawListener = onPrizeDrawListener
    }

    interface IOnPrizeDrawListener {
        fun onPrizeDrawResult(prize: Int)
    }
}
