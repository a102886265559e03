/*
 * Makes substrings of a TextView's text clickable through chained calls. Each setTextClick call
 * attaches a ClickTextSpan to the first occurrence of the target in the string. build then
 * installs the spanned text and a LinkMovementMethod on the view. The target color is captured per
 * span when it is added, but underline is read from shared state at draw time. So setTargetStyle
 * changes the underline of spans added earlier, yet changes the color only for later ones.
 */
package com.bratetra.common.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.bratetra.common.R
import com.bratetra.common.utils.ActicityUtils

class SpannableText(textView: TextView, text: String) {


    private val mContext: Context
    private var mTextView: TextView
    /**
     * Holds a color resource id, not a color value; it is resolved through resources.getColor when
     * a span is drawn.
     */
    private var mColor: Int
    private var mUnderLine = false
    private var mContent: String
    private val stringBuilder = SpannableStringBuilder().append(text)
    /**
     * Snapshot of the view's text color at construction, used by spans marked normal.
     */
    private var mNormalColor: Int

    init {
        mContext = ActicityUtils.getAppManager().currentActivity()
        mContent = text
        mTextView = textView
        mColor = R.color.text_b
        mNormalColor = mTextView.currentTextColor
    }


    fun setTextClick(target: String, textColor: Int, block: (View) -> Unit) =
        setTextClick(target = target, textColor = textColor, normal = false, block = block)

    fun setTextClick(
        target: String,
        normal: Boolean,
        block: (View) -> Unit
    ): SpannableText =
        setTextClick(target = target, normal = normal, textColor = mColor, block = block)

    private fun setTextClick(
        target: String,
        normal: Boolean,
        textColor: Int,
        block: (View) -> Unit
    ): SpannableText {
        // indexOf finds only the first match. An empty target would give 0, so the isEmpty checks
        // stop it from producing a zero-length span. A target that is not found returns without
        // change.
        val start = mContent.indexOf(target)
        val end = start + target.length
        if (start == -1 || TextUtils.isEmpty(target) || TextUtils.isEmpty(mContent)) {
            return this
        }
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end is included in the span.
        stringBuilder.setSpan(
            ClickTextSpan(block, normal, textColor), start, end,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        return this
    }

    fun setTextClick(target1: String, block: (View) -> Unit): SpannableText {
        setTextClick(target = target1, normal = false, block = block)
        return this
    }


    fun setTargetStyle(mColor: Int, underLine: Boolean): SpannableText {
        this.mColor = mColor
        mUnderLine = underLine
        return this
    }


    /**
     * Call this after all setTextClick calls. The transparent highlight hides the press highlight,
     * and LinkMovementMethod is what lets ClickableSpan.onClick fire.
     */
    fun build() {
        mTextView.highlightColor = Color.TRANSPARENT
        mTextView.text = stringBuilder
        mTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    inner class ClickTextSpan(
        val block: (View) -> Unit, val normal: Boolean, val textColor: Int
    ) : ClickableSpan() {
        override fun onClick(view: View) {
            block.invoke(view)
        }

        override fun updateDrawState(ds: TextPaint) {

            // super applies the link color and underline, and both are overwritten below.
            super.updateDrawState(ds)
            if (normal) {
                ds.color = mNormalColor
                ds.isUnderlineText = false
            } else {
                ds.color = mContext.resources.getColor(textColor)
                ds.isUnderlineText = mUnderLine
            }


        }
    }

}
