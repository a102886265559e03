/*
 * Builds a chainable tips dialog on top of SuperDialog, using the dialog_tips layout at a width
 * fraction of 0.8. The text setters fill the title and message views and make them visible. The
 * button setters show a button, set its label and wire a click that first runs the optional
 * callback with the view and this dialog, then dismisses. The showWith helpers set the buttons and
 * then call show(). Flags record which buttons are shown and decide whether the divider between
 * them appears.
 */
package com.bratetra.common.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes

import com.bratetra.common.R
import com.bratetra.common.databinding.DialogTipsBinding

class TipsDialog(context: Context) : SuperDialog<DialogTipsBinding>(context) {

    /**
     * Set by the button setters. The divider line is shown only when this flag, mRightShow and
     * hasSplit are all true. The check runs after each button is set, so the order of the two
     * button calls does not matter.
     */
    private var mLeftShow = false
    private var mRightShow = false
    private var hasSplit = false

    init {
        setLayout(R.layout.dialog_tips)
        setWidthPercent(0.8f)
    }


    fun setText(title: String?, msg: String?): TipsDialog {
        findView<TextView>(R.id.dialog_tips_title_tv) {
            text = title
            visibility = View.VISIBLE
        }
        findView<TextView>(R.id.dialog_tips_mesage_tv) {
            text = msg
            visibility = View.VISIBLE
        }
        return this
    }
    /**
     * Both ids are resolved through the dialog's context, so an invalid id throws from getString
     * instead of leaving the views unchanged.
     */
    fun setText(@StringRes title: Int, @StringRes msg: Int): TipsDialog {
        findView<TextView>(R.id.dialog_tips_title_tv) {
            text = this@TipsDialog.context.getString(title)
            visibility = View.VISIBLE
        }
        findView<TextView>(R.id.dialog_tips_mesage_tv) {
            text = this@TipsDialog.context.getString(msg)
            visibility = View.VISIBLE
        }
        return this
    }
    fun setMessage(msg: String?): TipsDialog{
        findView<TextView>(R.id.dialog_tips_mesage_tv) {
            text = msg
            visibility = View.VISIBLE
        }
        return this
    }
    fun setTitle(title: String?):TipsDialog{
        findView<TextView>(R.id.dialog_tips_title_tv) {
            text = title
            visibility = View.VISIBLE
        }
        return this
    }


    fun setLeftBtn(text: String, block: ((View, TipsDialog) -> Unit)?): TipsDialog {
        findView<TextView>(R.id.dialog_tips_left_bt) {
            mLeftShow = true
            visibility = View.VISIBLE
            this.text = text
            // The callback runs before dismiss, so it can still read or change the dialog. A null
            // callback makes the button only close the dialog.
            setOnClickListener {
                block?.invoke(it, this@TipsDialog)
                dismiss()
            }
            if (mLeftShow && mRightShow && hasSplit) {
                findView<View>(R.id.dialog_tips_left_and_right_split_line) {
                    visibility = View.VISIBLE
                }
            }
        }
        return this
    }

    fun setRightBtn(text: String, block: ((View, TipsDialog) -> Unit)?): TipsDialog {

        findView<TextView>(R.id.dialog_tips_right_bt) {
            this@TipsDialog.mRightShow = true
            this.text = text
            visibility = View.VISIBLE
            setOnClickListener {
                block?.invoke(it, this@TipsDialog)
                dismiss()
            }
            if (mLeftShow && mRightShow && hasSplit) {
                findView<View>(R.id.dialog_tips_left_and_right_split_line) {
                    visibility = View.VISIBLE
                }
            }
        }
        return this
    }


    /**
     * The one-button form uses only the right button and leaves the left button untouched.
     */
    fun showWithOneBtn(@StringRes rightBtn: Int,block: ((View, TipsDialog) -> Unit)?) : TipsDialog{
            var text = context.getString(rightBtn)
            setRightBtn(text,block)
            show()
        return this
    }
    fun showWithTwoBtn(@StringRes idLeft: Int,@StringRes idRight: Int,block: ((View, TipsDialog) -> Unit)?) : TipsDialog{
        var leftText = context.getString(idLeft)
        // The left button gets no callback, so it only dismisses. The block is attached to the
        // right button alone.
        setLeftBtn(leftText,null)
        var rightText = context.getString(idRight)
        setRightBtn(rightText,block)
        show()
        return this
    }
    fun showWithOneBtn(str: String,block: ((View, TipsDialog) -> Unit)?) : TipsDialog{
        setRightBtn(str,block)
        show()
        return this
    }
    fun showWithTwoBtn(strLeft: String,strRight: String,block: ((View, TipsDialog) -> Unit)?): TipsDialog{
        setLeftBtn(strLeft,null)
        setRightBtn(strRight,block)
        show()
        return this
    }

}
