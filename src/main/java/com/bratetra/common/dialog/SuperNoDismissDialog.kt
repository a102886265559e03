/*
 * Builds a data-binding dialog configured by chained calls, but clicks on wired views never close
 * it, and outside touches do not cancel it from construction onwards. setLayout inflates and
 * installs the layout and must run before getBinding, initBindingParam, findView or
 * setOnClickListener. show() runs on the main thread, inline when already there and posted
 * otherwise. It skips an Activity context that is finishing or destroyed, attaches a lifecycle
 * observer once so the dialog is dismissed on destroy, then shows the dialog, restyles the window
 * and applies any percentage size. dismiss() only moves the call onto the main thread.
 */
package com.bratetra.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bratetra.common.R
import com.bratetra.common.utils.WindowUtil

/**
 * 无动画弹窗基类
 * 核心特性：
 * 1. 无任何窗口动画
 * 2. 绑定上下文生命周期（页面销毁自动关闭）
 * 3. 点击控件后不自动关闭弹窗
 * @param <DB> 绑定的DataBinding类型
 */
open class SuperNoDismissDialog<DB : ViewDataBinding> : Dialog {

    // DataBinding实例（可空，需先调用setLayout初始化）
    private var mBinding: ViewDataBinding? = null
    // 生命周期监听器（用于页面销毁时自动关闭弹窗）
    private var lifecycleObserver: DefaultLifecycleObserver? = null

    // 窗口宽高百分比（可选，默认不修改）
    private var mWidthPercent = 0f
    /**
     * A value of 0 or below keeps the layout's own size; exactly 1f maps to MATCH_PARENT, and
     * other values scale the size reported by WindowUtil.
     */
    private var mHeightPercent = 0f

    /**
     * 构造函数：指定默认主题
     * @param context 上下文（Activity/Application均可）
     */
    constructor(context: Context) : super(context, R.style.DialogTheme) {
        // This is the only setup done at construction: outside touches will not cancel, while the
        // back key still cancels because setCancelable keeps its default.
        initDialogBehavior()
    }

    /**
     * 全参构造：指定自定义主题
     * @param context 上下文
     * @param themeResId 弹窗主题（建议用透明背景主题）
     */
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        // A custom theme gets the same default of not cancelling on outside touches.
        initDialogBehavior()
    }

    /**
     * 设置控件点击事件（点击后不关闭弹窗）
     * @param viewId 控件ID
     * @param listener 点击回调（参数：点击的View、当前弹窗实例）
     * @return 当前弹窗实例（链式调用）
     */
    fun setOnClickListener(viewId: Int, listener: (View, SuperNoDismissDialog<DB>) -> Unit): SuperNoDismissDialog<DB> {
        // This must follow setLayout; the listener runs and the dialog stays open, so the caller
        // closes it with dismiss() when needed.
        findViewById<View>(viewId)?.setOnClickListener {
            listener.invoke(it, this)
        }
        return this
    }

    /**
     * 获取DataBinding实例（非空转换，需先调用setLayout）
     * @return DB类型的DataBinding
     */
    fun getBinding(): DB = mBinding as DB

    /**
     * 安全查找弹窗内的控件
     * @param viewId 控件ID
     * @param block 控件操作回调
     * @return 当前弹窗实例（链式调用）
     */
    fun <T : View> findView(viewId: Int, block: (T) -> Unit): SuperNoDismissDialog<DB> {
        // block receives the view as its only argument; an id that is not found is skipped without
        // error.
        findViewById<T>(viewId)?.let { view ->
            block.invoke(view)
        }
        return this
    }

    /**
     * 初始化DataBinding参数（用于数据绑定）
     * @param block 数据绑定回调（参数：DataBinding实例、当前弹窗实例）
     * @return 当前弹窗实例（链式调用）
     */
    fun initBindingParam(block: (DB, SuperNoDismissDialog<DB>) -> Unit): SuperNoDismissDialog<DB> {
        // getBinding() casts without checking, so setLayout has to run first.
        block.invoke(getBinding(), this)
        return this
    }

    /**
     * 设置外部点击是否可取消弹窗
     * @param cancel 是否可取消
     * @return 当前弹窗实例（链式调用）
     */
    fun setOutsideTouchCancel(cancel: Boolean): SuperNoDismissDialog<DB> {
        // This overrides the false set in the constructor; back-key cancelling is not affected.
        setCanceledOnTouchOutside(cancel)
        return this
    }

    /**
     * 设置弹窗Gravity（如居中、底部）
     * @param gravity Gravity.xxx常量
     * @return 当前弹窗实例（链式调用）
     */
    fun setGravity(gravity: Int): SuperNoDismissDialog<DB> {
        window?.setGravity(gravity)
        return this
    }

    /**
     * 加载弹窗布局（核心，必须调用）
     * @param layId 布局文件ID（需对应DataBinding类）
     * @return 当前弹窗实例（链式调用）
     */
    open fun setLayout(layId: Int): SuperNoDismissDialog<DB> {
        // The layout is inflated with no parent and not attached, so setContentView below is what
        // places the root in the dialog.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layId, null, false)
        mBinding?.root?.let { rootView ->
            rootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            setContentView(rootView)
        }
        // Styling is applied now and again after super.show() in show().
        applySafeWindowConfig()
        return this
    }

    /**
     * 设置窗口宽度百分比（可选）
     * @param p 宽度百分比（0f-1f，如0.8f表示占屏幕80%）
     * @return 当前弹窗实例（链式调用）
     */
    fun setWidthPercent(p: Float): SuperNoDismissDialog<DB> {
        mWidthPercent = p
        return this
    }

    /**
     * 设置窗口高度百分比（可选）
     * @param p 高度百分比（0f-1f）
     * @return 当前弹窗实例（链式调用）
     */
    fun setHeightPercent(p: Float): SuperNoDismissDialog<DB> {
        mHeightPercent = p
        return this
    }

    /**
     * 关闭弹窗（UI线程安全）
     */
    override fun dismiss() {
        // Unlike show(), no Activity state is checked; on the main thread the dismiss completes
        // before this returns, otherwise it is posted.
        runOnUIThread {
            super.dismiss()
        }
    }

    /**
     * 显示弹窗（校验上下文，Window创建后再配置）
     */
    override fun show() {
        // When show() is called on the main thread, everything below runs before it returns, so
        // isShowing is true right after a successful call.
        runOnUIThread {
            // 1. 生命周期校验：确保上下文有效
            if (!isContextAlive()) return@runOnUIThread

            // 2. 挂载生命周期监听（页面销毁自动关闭）
            ensureLifecycleObserver()

            // Exceptions from showing or sizing are swallowed, and the lifecycle observer stays
            // attached even if showing fails.
            try {
                // 3. 先调用父类show()创建Window
                super.show()

                // 4. 此时Window已创建，再配置
                applySafeWindowConfig()

                // 5. 仅在需要调整尺寸时才修改属性
                if (mWidthPercent > 0f || mHeightPercent > 0f) {
                    // The attributes are read, edited and assigned back so the window applies the
                    // new size; for example, 0.9f of a 1080 px width gives 972.
                    val window = window
                    val layoutParams = window?.attributes
                    if (layoutParams != null) {
                        if (mWidthPercent > 0f) {
                            val targetWidth = if (mWidthPercent == 1f) {
                                WindowManager.LayoutParams.MATCH_PARENT // 占满
                            } else {
                                (WindowUtil.getWindowWidth(context) * mWidthPercent).toInt()
                            }
                            layoutParams.width = targetWidth
                        }
                        if (mHeightPercent > 0f) {
                            val targetHeight = if (mHeightPercent == 1f) {
                                WindowManager.LayoutParams.MATCH_PARENT // 占满
                            } else {
                                (WindowUtil.getWindowHeight(context) * mHeightPercent).toInt()
                            }
                            layoutParams.height = targetHeight
                        }
                        this.window?.attributes = layoutParams
                    }
                }
            } catch (e: Exception) {
                // 捕获异常，避免崩溃
            }
        }
    }

    // ---------------------- 内部工具方法 ----------------------

    /**
     * 校验上下文是否有效（Activity已销毁或finish时无效）
     * @return true=有效，false=无效（需放弃显示）
     */
    private fun isContextAlive(): Boolean {
        // The Dialog's context property is checked, so the state test applies only when that
        // object is itself an Activity; any other context, including an Application, counts as
        // alive.
        val baseContext = context
        val activity = (baseContext as? Activity) ?: return true

        // 校验Activity状态：未销毁+未finish才有效
        return !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * 确保挂载页面生命周期监听（页面销毁时关闭弹窗）
     */
    private fun ensureLifecycleObserver() {
        // The observer is attached when the context, or a context it wraps, is a LifecycleOwner.
        val owner = findLifecycleOwner(context) ?: return
        // This guard prevents a second observer on repeated show() calls; onDestroy clears the
        // field, so a later show can attach one again.
        if (lifecycleObserver != null) return // 已挂载则跳过

        // On destroy, the observer dismisses the dialog if it is showing, removes itself from the
        // lifecycle and clears the field.
        lifecycleObserver = object : DefaultLifecycleObserver {
            /**
             * 页面销毁时，自动关闭弹窗并解绑监听
             * @param owner 生命周期持有者
             */
            override fun onDestroy(owner: LifecycleOwner) {
                // 1. 关闭弹窗（若已显示）
                if (isShowing) {
                    // isShowing is checked first, so a dialog that is not showing is not dismissed
                    // again.
                    dismiss()
                }
                // 2. 解绑监听
                owner.lifecycle.removeObserver(this)
                lifecycleObserver = null
            }
        }
        (lifecycleObserver as DefaultLifecycleObserver).let { observer ->
            owner.lifecycle.addObserver(observer)
        }
    }

    /**
     * Walks the ContextWrapper chain through baseContext: a theme wrapper around a
     * ComponentActivity yields the activity, while a chain that ends without a LifecycleOwner
     * yields null, and then no observer is attached.
     */
    private fun findLifecycleOwner(ctx: Context): LifecycleOwner? {
        var c: Context? = ctx
        while (c != null) {
            if (c is LifecycleOwner) return c
            c = (c as? ContextWrapper)?.baseContext
        }
        return null
    }

    /**
     * UI线程安全执行
     * @param block 需在UI线程执行的代码块
     */
    private fun runOnUIThread(block: () -> Unit) {
        // The loopers are compared so that callers on the main thread see the effect at once
        // instead of after a post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            // A new Handler on the main looper is created for each call, and the block runs when
            // the main thread reaches it in its queue.
            Handler(Looper.getMainLooper()).post { block() }
        }
    }

    /**
     * 初始化弹窗基础特性（外部点击不可取消）
     */
    private fun initDialogBehavior() {
        setCanceledOnTouchOutside(false)
    }

    /**
     * 窗口配置（透明背景、遮罩、无窗口动画）
     */
    private fun applySafeWindowConfig() {
        // Skipped if the window is null; the same settings run from setLayout and again after
        // super.show().
        window?.let { window ->
            // 1. 设置透明背景
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // 2. 半透明遮罩
            window.setDimAmount(0.35f) // 0f=全透明，1f=全不透明
            // 3. 无任何窗口动画（显隐无过渡）
            window.setWindowAnimations(0)
            // 4. 清除硬件加速、半透明状态栏/导航栏标记
            window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
                // Clearing the translucent bar flags stops the window from requesting a
                // see-through status or navigation bar.
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
            // 5. 窗口使用软件绘制层
            window.decorView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // 6. 重置系统UI可见性
            window.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }
}
