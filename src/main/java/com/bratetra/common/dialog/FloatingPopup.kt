/*
 * PopupWindow that inflates a data-binding layout and shows it above an anchor view, either
 * left-aligned with the anchor or centred on it. setLayout must come first: it creates the binding
 * and applies the window settings, and until then getBinding throws while the find, click, binding
 * and show methods do nothing. Both show methods measure the content unconstrained and subtract
 * its height from the anchor's screen y.
 */
package com.bratetra.common.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * 只显示在目标View上方的popup
 *
 */
class FloatingPopup<DB : ViewDataBinding> (private val context: Context) : PopupWindow(context) {
    private var mBinding: DB? = null
    /**
     * Both sizes are private and stay WRAP_CONTENT, so the window takes the size of its content.
     */
    private var popupWidth = WRAP_CONTENT
    private var popupHeight = WRAP_CONTENT
    
    fun setLayout(layoutId: Int): FloatingPopup<DB> {
        mBinding = DataBindingUtil.inflate<DB>(LayoutInflater.from(context), layoutId, null, false)
        mBinding?.root?.let { setContentView(it) }
        initPopup()
        return this
    }
    
    private fun initPopup() {
        // Focusable and outside-touchable, so a touch outside the window dismisses it; the
        // transparent background leaves only the content visible.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(context.resources.getDrawable(android.R.color.transparent))
        width = popupWidth
        height = popupHeight
    }
    
    /**
     * 检查binding是否就位
     */
    fun getBinding(): DB {
        return mBinding ?: throw IllegalStateException("Binding is not initialized. Call setLayout() first.")
    }
    
    /**
     * 查找View
     */
    fun <T : View> findViewById(viewId: Int): T? {
        return mBinding?.root?.findViewById(viewId)
    }
    
    /**
     * 初始化绑定参数
     */
    fun initBindingParam(block: (binding: DB, popup: FloatingPopup<DB>) -> Unit): FloatingPopup<DB> {
        mBinding?.let {
            block(it, this)
        }
        return this
    }
    
    /**
     * 查找目标View并执行回调
     */
    fun <T : View> findView(viewId: Int, block: (FloatingPopup<DB>, T) -> Unit): FloatingPopup<DB> {
        findViewById<T>(viewId)?.let { view ->
            block(this, view)
        }
        return this
    }
    
    /**
     * 给指定View设置点击监听器
     * @param viewId 要设置监听器的View ID
     * @param listener 点击监听器
     * @return FloatingPopup 用于链式调用
     */
    fun setOnClickListener(viewId: Int, listener: (View, FloatingPopup<DB>) -> Unit): FloatingPopup<DB> {
        val view = findViewById<View>(viewId)
        view?.setOnClickListener { v ->
            listener(v, this)
        }
        return this
    }
    
    /**
     * 显示在目标View的上方
     */
    fun showAboveAnchor(anchorView: View) {
        // Without a binding there is no content to measure or show, so the call is ignored.
        if (mBinding == null) return
        
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // y is the anchor's top minus the popup's measured height, so the popup sits directly
        // above it.
        mBinding?.root?.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            location[0],
            location[1] - (mBinding?.root?.measuredHeight ?: 0)
        )
    }
    
    /**
     * 显示在目标View的上方且水平居中
     */
    fun showAboveAnchorCenter(anchorView: View) {
        if (mBinding == null) return
        
        // 先测量内容尺寸
        mBinding?.root?.measure(
            MeasureSpec.UNSPECIFIED,
            MeasureSpec.UNSPECIFIED
        )
        // Measuring first is needed: an unmeasured root reports width and height 0, so the popup
        // would overlap the anchor instead of sitting above it.
        val contentWidth = mBinding?.root?.measuredWidth ?: 0
        
        // 获取目标View位置
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        
        // 计算居中位置
        val x = location[0] + (anchorView.width / 2) - (contentWidth / 2)
        val y = location[1] - (mBinding?.root?.measuredHeight ?: 0)
        
        showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
    }
}
