/*
 * A View that collects a fixed number of digits from the soft keyboard and draws them as a row of
 * rounded square boxes, either as digits or as a mask character. Key events go to mKeyListener. It
 * fills or clears the password array at currentInputPosition, redraws, and reports input, deletion
 * and completion to the OperationListener. onMeasure derives itemWidth from the available width,
 * and onDraw places the backgrounds and then the text with that same width and itemPadding. A tap
 * takes focus and raises the keyboard, and losing window focus hides it.
 */
package com.bratetra.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import com.bratetra.common.R
import com.bratetra.common.utils.AppUtils

class PasswordEditText

@JvmOverloads
constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : View(context, attributeSet, 0) {

    /**
     * 输入密码的长度
     */
    private var passwordLength = 4

    /**
     * 密码字体的大小
     */
    private var mTextSize = 40f

    /**
     * 每个输入框之间的间隙
     */
    private var itemPadding = dip2px(20f)

    /**
     * 每个item的宽度
     */
    private var itemWidth = 30

    /**
     * 是否是密文显示状态
     */
    private var isCipherEnable = true

    /**
     * 密文密码字符
     */
    private var cipherString = "*"

    /**
     * 当前输入密码的位置
     */
    private var currentInputPosition = 0

    /**
     * 每次的输入密码
     */
    private var password = arrayOfNulls<String>(passwordLength)

    /**
     * 背景paint
     */
    private val mPaintBg = Paint()

    /**
     * 文字Paint
     */
    private

    val mPaintTv = Paint()

    private val rectTv = Rect()

    /**
     * 接口回调
     */
    private var operationListener: OperationListener? = null

    /**
     * 输入法管理
     */
    private val inputManager: InputMethodManager by lazy {
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    // Only ACTION_DOWN is handled; key-up events and keys other than delete, digits and Enter
    // return false so default handling still applies.
    private val mKeyListener = OnKeyListener { v, keyCode, event ->
        //删除按钮
        //根据输入密码的情况，结合当前输入密码的位置进行相应的操作
        if (event.action == KeyEvent.ACTION_DOWN) {
            //删除键
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Delete with nothing typed is consumed with no change and no callback.
                if (currentInputPosition == 0) return@OnKeyListener true
                // Slots fill from index 0 upward, so currentInputPosition - 1 is always the newest
                // digit.
                password[currentInputPosition - 1] = null
                currentInputPosition--
                postInvalidate()
                operationListener?.deleteOperationCallBack()
                return@OnKeyListener true
            }
            //0键按下...9键按下
            if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                // A digit typed when every slot is full is not stored; it only hides the keyboard
                // and fires the completion callback again.
                if (currentInputPosition == passwordLength) {
                    inputManager.hideSoftInputFromWindow(this@PasswordEditText.windowToken, 0)
                    operationListener?.completeOperationCallBack()
                } else {
                    // Digit key codes are consecutive, so KEYCODE_7 minus KEYCODE_0 gives 7,
                    // stored as the string "7".
                    password[currentInputPosition] = (keyCode - KeyEvent.KEYCODE_0).toString()
                    currentInputPosition++
                    postInvalidate()
                    operationListener?.inputOperationCallBack()
                    // Filling the last slot completes input at once, without waiting for Enter.
                    if (currentInputPosition == passwordLength) {
                        //完成密码输入,隐藏键盘
                        inputManager.hideSoftInputFromWindow(this@PasswordEditText.windowToken, 0)
                        operationListener?.completeOperationCallBack()
                    }
                }
                return@OnKeyListener true
            }
            // Enter completes no matter how many digits have been typed.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                //回车
                inputManager.hideSoftInputFromWindow(this@PasswordEditText.windowToken, 0)
                operationListener?.completeOperationCallBack()
                return@OnKeyListener true
            }
        }
        false
    }

    private var mTextColor = 0
    private var bgItemColor = 0

    // The password field initializer already ran with the default length 4, so the array is
    // reallocated after et_number is read; coerceAtLeast(0) stops a negative attribute from making
    // arrayOfNulls throw.
    init {
        //获取属性
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.CustomPasswordEditText, 0, 0)
        //条目数量
        passwordLength = typedArray.getInt(R.styleable.CustomPasswordEditText_et_number, 4)
        // 密码数组按条目数量重新分配
        password = arrayOfNulls(passwordLength.coerceAtLeast(0))
        //密码字体的颜色
        mTextColor =
            typedArray.getInt(R.styleable.CustomPasswordEditText_et_text_color, Color.parseColor("#333333"))
        //条目背景色
        bgItemColor =
            typedArray.getInt(R.styleable.CustomPasswordEditText_et_bg_item_color, Color.parseColor("#F5F5F8"))
        //是否是密文
        isCipherEnable = typedArray.getBoolean(R.styleable.CustomPasswordEditText_et_cipher, true)

        typedArray.recycle()

        //背景Paint设置
        mPaintBg.isAntiAlias = true
        mPaintBg.style = Paint.Style.FILL
        mPaintBg.color = bgItemColor

        //文字Paint
        mPaintTv.isAntiAlias = true
        mPaintTv.style = Paint.Style.FILL
        mPaintTv.color = mTextColor
        mPaintTv.textSize = mTextSize
        // With centre alignment, the x passed to drawText is the middle of the glyph, which
        // drawPasswordNumber sets to the middle of each box.
        mPaintTv.textAlign = Paint.Align.CENTER
        mPaintTv.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)

        setOnKeyListener(mKeyListener)
        // Being focusable in touch mode lets requestFocus in onTouchEvent succeed, so key events
        // reach mKeyListener.
        this.isFocusableInTouchMode = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthResult = 0
        when (widthMode) {
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> {
                // Natural width of n boxes and n - 1 gaps: 4 boxes of 30 px with 40 px gaps give
                // 120 + 120 = 240.
                widthResult = itemWidth * passwordLength + itemPadding * (passwordLength - 1)
            }
            MeasureSpec.EXACTLY -> {
                widthResult = MeasureSpec.getSize(widthMeasureSpec)
                // With an exact width the boxes share what the gaps leave: 1000 px, 4 boxes and 40
                // px gaps give (1000 - 120) / 4 = 220.
                itemWidth = (widthResult - itemPadding * (passwordLength - 1)) / passwordLength
            }
        }
        // Height equals itemWidth, so each box is square and the view is one row tall.
        setMeasuredDimension(widthResult, itemWidth)
    }

    override fun onDraw(canvas: Canvas) {
        drawBgItems(canvas)
        drawPasswordNumber(canvas)
        super.onDraw(canvas)
    }

    /**
     * 根据入入输入框个数进行绘制输入框
     */
    private fun drawBgItems(canvas: Canvas) {
        for (i in password.indices) {
            // Box i starts at paddingLeft + i * (itemWidth + itemPadding); with 220 px boxes and
            // 40 px gaps, box 2 spans 520 to 740 with 5 dp corners.
            canvas.drawRoundRect(RectF((paddingLeft + itemWidth * i + itemPadding * i).toFloat(), 0f, (paddingLeft + itemWidth * (i + 1) + i * itemPadding).toFloat(), itemWidth.toFloat()), dip2px(5f).toFloat(), dip2px(5f).toFloat(), mPaintBg)
        }
    }

    /**
     * 根据输入的密码，进行绘制密码数字
     */
    private fun drawPasswordNumber(canvas: Canvas) {
        for (i in password.indices) {
            var tv = password[i]
            if (tv != null) {
                if (isCipherEnable) {
                    tv = cipherString
                }
                mPaintTv.getTextBounds(tv, 0, tv.length, rectTv)
                // Half the sum of top and bottom is the glyph centre relative to the baseline,
                // usually negative; subtracting it centres the glyph vertically, so bounds of
                // -30..0 give dy -15 and a baseline 15 px below the box centre.
                val dy = (rectTv.top + rectTv.bottom) / 2
                canvas.drawText(
                    tv,
                    (paddingLeft + itemWidth * i + i * itemPadding + itemWidth / 2).toFloat(),
                    (paddingTop + itemWidth / 2).toFloat() - dy,
                    mPaintTv
                )
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consuming ACTION_DOWN takes focus and raises the keyboard on every tap; later events of
        // the gesture go to View's default handling.
        if (event.action == MotionEvent.ACTION_DOWN) {
            requestFocus()
            //主动弹起输入法
            //注意，这是一个非常重要的操作，一定不放掉这个方法
            inputManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
            //拦截触摸事件
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!hasWindowFocus) {
            inputManager.hideSoftInputFromWindow(this.windowToken, 0)
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER
        return super.onCreateInputConnection(outAttrs)
    }

    /**
     * 返回完成的文字内容
     */
    val textContent: String
        get() {
            // Joins the filled slots in order and skips nulls, so it returns an empty string when
            // nothing is typed.
            val sb = StringBuilder()
            for (item in password) {
                if (item != null) {
                    sb.append(item)
                }
            }
            return sb.toString()
        }

    fun setOperationListener(listener: OperationListener) {
        this.operationListener = listener
    }

    interface OperationListener {
        /**
         * 增加输入调用的方法
         */
        fun inputOperationCallBack()

        /**
         * 删除调用的方法
         */
        fun deleteOperationCallBack()

        /**
         * 完成操作状态的回调方法
         */
        fun completeOperationCallBack()
    }

    /**
     * dip转pix
     *
     * @param dpValue
     */
    fun dip2px(dpValue: Float): Int {
        // Density comes from AppUtils' application context, not this view's context; the
        // itemPadding initializer calls this during construction, so that context must be
        // available by then.
        val scale = AppUtils.getAPPContext().resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
