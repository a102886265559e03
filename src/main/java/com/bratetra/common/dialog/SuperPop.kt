/*
 * Wraps a PopupWindow around a data-binding layout that is configured by chained calls. setLayout
 * inflates the layout and makes it the content view. It then measures the content once with no
 * constraints and fixes the popup's width and height to that size. The stored sizes also drive the
 * position arithmetic of the three show methods. Clicking a view wired with setOnClickListener
 * runs the listener and then closes the popup.
 */
package com.bratetra.common.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bratetra.skeleton.util.LLLLLLLLLog

/**
 * @desc 通用弹窗基类（封装DataBinding，支持链式调用）
 */
class SuperPop<DB : ViewDataBinding>(private val context: Context) : PopupWindow(context) {

    // 测量得到的弹窗尺寸
    private var mPopupHeight = 0
    /**
     * Set only by measurePopWindowSize during setLayout; both stay 0 until then.
     */
    private var mPopupWidth = 0

    private var mBinding: ViewDataBinding? = null

    /**
     * 设置控件点击监听（点击后关闭弹窗）
     * @param viewId 控件ID
     * @param listener 点击回调（参数：点击的View、当前弹窗实例）
     * @return 弹窗实例（支持链式调用）
     */
    fun setOnClickListener(
        viewId: Int,
        listener: (View, SuperPop<DB>) -> Unit
    ): SuperPop<DB> {
        // findViewById searches the binding root, so before setLayout nothing is found and no
        // listener is set.
        findViewById<View>(viewId)?.setOnClickListener {
            listener.invoke(it, this@SuperPop)
            dismiss()
        }
        return this
    }

    /**
     * 加载弹窗布局（核心方法）
     * @param layId 布局资源ID
     * @return 弹窗实例（支持链式调用）
     */
    fun setLayout(layId: Int): SuperPop<DB> {
        // 加载布局
        val inflater = LayoutInflater.from(context)
        // 绑定DataBinding
        mBinding = DataBindingUtil.inflate(inflater, layId, null, false)
        // 设置弹窗内容
        mBinding?.root?.let { rootView ->
            contentView = rootView
        }
        // 初始化弹窗尺寸等基础配置
        init(context)
        return this
    }

    /**
     * 内部控件查找
     * @param viewId 控件ID
     * @return 控件实例（未加载布局或未找到时返回null）
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewById(viewId: Int): T? {
        return mBinding?.root?.findViewById<T>(viewId)
    }

    /**
     * 获取DataBinding实例（强转，需确保布局加载成功）
     */
    private val binding: DB
        get() = mBinding as DB

    /**
     * 初始化DataBinding参数
     * @param block 绑定参数回调（参数：DataBinding实例、当前弹窗实例）
     * @return 弹窗实例（支持链式调用）
     */
    fun initBindingParam(block: (DB, SuperPop<DB>) -> Unit): SuperPop<DB> {
        // binding is an unchecked cast of the stored binding, so setLayout must run first.
        block.invoke(binding, this@SuperPop)
        return this
    }

    /**
     * 查找控件并执行回调
     * @param viewId 控件ID
     * @param block 控件操作回调（参数：当前弹窗实例、控件实例）
     * @return 弹窗实例（支持链式调用）
     */
    fun <T : View> findView(viewId: Int, block: (SuperPop<DB>, T) -> Unit): SuperPop<DB> {
        findViewById<T>(viewId)?.let { view ->
            block.invoke(this@SuperPop, view)
        }
        return this
    }

    /**
     * 初始化弹窗基础配置（尺寸计算、背景设置）
     * @param context 上下文
     */
    private fun init(context: Context) {
        // 测量弹窗尺寸
        measurePopWindowSize()
        // 基础弹窗配置
        isFocusable = true
        // Being focusable and outside-touchable lets a touch outside the content dismiss the
        // popup.
        isOutsideTouchable = true
        // 设置透明背景（避免默认白色背景）
        setBackgroundDrawable(context.resources.getDrawable(android.R.color.transparent))
        // 应用测量的尺寸
        width = mPopupWidth
        // The measured size is fixed here, so content changed later through initBindingParam or
        // findView does not resize the popup unless width and height are set again.
        height = mPopupHeight
    }

    /**
     * 测量弹窗内容尺寸
     */
    private fun measurePopWindowSize() {
        // 测量弹窗内容的尺寸（UNSPECIFIED表示无约束，由内容决定）
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // 获得测量后的宽度和高度
        mPopupHeight = contentView.measuredHeight
        mPopupWidth = contentView.measuredWidth
    }

    /**
     * 显示在锚点上方
     * @param anchorView 锚点View
     */
    fun showAsAbove(anchorView: View?) {
        LLLLLLLLLog.i(anchorView?.id, mPopupWidth, mPopupHeight)
        // showAsDropDown puts the popup's top at the anchor's bottom, and shifting up by the popup
        // height plus the anchor height puts the popup's bottom on the anchor's top. Example: for
        // an anchor 100 px tall and a popup 200 px tall, the y offset is -300; a null anchor
        // counts as height 0.
        showAsDropDown(
            anchorView,
            0,
            -(mPopupHeight + (anchorView?.let { it.bottom - it.top } ?: 0))
        )
    }

    /**
     * 显示在View上方（以View左边缘为中心）
     * @param v 锚点View
     */
    fun showUp2(v: View) {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        // These are screen coordinates: the popup is centred horizontally on the anchor's left
        // edge and ends at the anchor's top. Example: an anchor at (400, 1000) and a popup 300 by
        // 200 give a position of (250, 800).
        showAtLocation(
            v,
            Gravity.NO_GRAVITY,
            location[0] - mPopupWidth / 2,
            location[1] - mPopupHeight
        )
    }

    /**
     * 显示在View位置（以View左边缘为中心）
     * @param v 锚点View
     */
    fun showUnder(v: View) {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        // The x position is the same as in showUp2, but the popup's top sits at the anchor's top,
        // so it covers the anchor rather than hanging below it. Example: an anchor at (400, 1000)
        // and a popup 300 px wide give a position of (250, 1000).
        showAtLocation(
            v,
            Gravity.NO_GRAVITY,
            location[0] - mPopupWidth / 2,
            location[1]
        )
    }
}
