/*
 * Wraps an Android Dialog around a data-binding layout and lets callers configure it through
 * chained calls that each return the dialog. setLayout inflates the layout and installs its root,
 * and only after that can getBinding, initBindingParam, findView and setOnClickListener reach its
 * views. The size settings are only stored by their setters and are applied inside show(). Both
 * show() and dismiss() hand their work to a main-thread coroutine and act only while the Activity
 * in the weak reference is neither finishing nor destroyed. Window styling is applied when the
 * layout is set and again after the dialog is shown.
 */
package com.bratetra.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bratetra.common.R
import com.bratetra.common.utils.WindowUtil
import com.bratetra.skeleton.util.Dp2PxUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 通用弹窗基类（封装DataBinding，支持链式调用）
 * 1. 禁用窗口动画
 * 2. window空值防护，安全设置窗口属性
 * 3. 显示/关闭前校验Activity状态
 */
open class SuperDialog<DB : ViewDataBinding> : Dialog {

    // DataBinding实例（可空）
    private var mBinding: ViewDataBinding? = null
    // Activity弱引用，用于显示/关闭前的活跃性校验（避免Activity已销毁时操作弹窗）
    private var activityWeakReference: WeakReference<Activity>? = null

    // 窗口宽/高百分比（相对屏幕）
    private var mWidthPercent = 0f
    /**
     * A value of 0 or below leaves the window height as it is; exactly 1f becomes MATCH_PARENT,
     * and any other positive value is multiplied by the height from WindowUtil.
     */
    private var mHeightPercent = 0f
    // 窗口固定宽度（dp）
    private var mWidth = 0

    /**
     * 构造函数：指定默认主题
     * @param context Activity上下文（需是Activity实例）
     */
    constructor(context: Context) : this(context, R.style.DialogTheme) {}

    /**
     * 全参构造：指定上下文和主题
     * @param context Activity上下文
     * @param themeResId 弹窗主题
     */
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        // The constructor parameter is cast, not the themed context the Dialog keeps, so a context
        // that is not an Activity throws ClassCastException here. The weak reference can later
        // yield null, and then show() and dismiss() do nothing.
        activityWeakReference = WeakReference(context as Activity)
    }

    /**
     * 设置控件点击事件，点击后自动消失
     * @param viewId 控件ID
     * @param listener 点击回调：View为点击的控件，SuperDialog为当前弹窗实例
     * @return 当前弹窗实例（链式调用）
     */
    fun setOnClickListener(viewId: Int, listener: (View, SuperDialog<DB>) -> Unit): SuperDialog<DB> {
        // The lookup goes through the dialog's content, so call this after setLayout; if no view
        // has viewId, no listener is attached and nothing fails.
        findViewById<View>(viewId)?.setOnClickListener {
            listener.invoke(it, this)
            // This goes through the overridden dismiss(), so closing is posted to a main-thread
            // coroutine after the listener has run, and it is skipped if the Activity is finishing
            // or destroyed.
            dismiss() // 点击后关闭弹窗
        }
        return this
    }

    /**
     * 获取DataBinding实例，初始化控件值
     * @param block 数据绑定回调：DB为DataBinding实例，SuperDialog为当前弹窗实例
     * @return 当前弹窗实例（链式调用）
     */
    fun initBindingParam(block: (DB, SuperDialog<DB>) -> Unit): SuperDialog<DB> {
        // getBinding() is an unchecked cast of the binding made in setLayout, so setLayout must be
        // called first.
        block.invoke(getBinding(), this)
        return this
    }

    /**
     * 设置弹窗是否可取消
     * @param can 是否可以取消
     * @return 当前弹窗实例（链式调用）
     */
    fun setOutsideTouchCancel(can: Boolean): SuperDialog<DB> {
        // setCancelable also controls cancelling with the back key, not only touches outside the
        // window.
        this.setCancelable(can)
        return this
    }

    /**
     * 设置弹窗在父容器中的Gravity
     * @param gravity Gravity常量（如Gravity.CENTER、Gravity.BOTTOM）
     * @return 当前弹窗实例（链式调用）
     */
    fun setGravity(gravity: Int): SuperDialog<DB> {
        this.window?.setGravity(gravity)
        return this
    }

    /**
     * 加载弹窗布局，初始化DataBinding
     * @param layId 布局XML文件ID（需关联xxxBinding类）
     * @return 当前弹窗实例（链式调用）
     */
    open fun setLayout(layId: Int): SuperDialog<DB> {
        // 1. 加载布局
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            layId,
            null,
            false
        )
        // 2. 设置布局内容（空值校验避免NPE）
        mBinding?.root?.let { rootView ->
            // 使用软件绘制层
            rootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // The root was inflated with a null parent and without attaching, so setContentView is
            // what places it in the dialog; the software layer type set above applies to this view
            // tree.
            setContentView(rootView)
        }
        // 统一安全配置Window
        applySafeWindowConfig()
        return this
    }

    /**
     * 获取DataBinding实例（非空转换）
     * @return DB类型的DataBinding（需确保先调用setLayout）
     */
    fun getBinding(): DB {
        // The cast is unchecked because the stored binding is typed only as ViewDataBinding, so a
        // layout whose binding class is not DB fails where the caller first uses the result as DB.
        return mBinding as DB
    }

    /**
     * 安全查找弹窗内的控件
     */
    fun <T : View> findView(viewId: Int, block: T.(T) -> Unit): SuperDialog<DB> {
        // block gets the found view both as its receiver and as its argument; an id that is not
        // found is skipped silently.
        findViewById<T>(viewId)?.let { view ->
            view.block(view)
        }
        return this
    }

    /**
     * 设置窗口宽度百分比（相对屏幕）
     * @param p 宽度百分比（0~1，如0.8表示占屏幕80%宽度）
     * @return 当前弹窗实例（链式调用）
     */
    fun setWidthPercent(p: Float): SuperDialog<DB> {
        mWidthPercent = p
        return this
    }

    /**
     * 设置窗口固定宽度（dp单位）
     * @param p 固定宽度（dp，会自动转像素适配屏幕密度）
     * @return 当前弹窗实例（链式调用）
     */
    fun setWidth(p: Int): SuperDialog<DB> {
        mWidth = p
        return this
    }

    /**
     * 设置窗口高度百分比（相对屏幕）
     * @param p 高度百分比（0~1，如0.5表示占屏幕50%高度）
     * @return 当前弹窗实例（链式调用）
     */
    fun setHeightPercent(p: Float): SuperDialog<DB> {
        mHeightPercent = p
        return this
    }

    /**
     * 安全关闭弹窗（在UI线程执行，Activity已结束时不操作）
     */
    override fun dismiss() {
        // Dispatchers.Main always dispatches instead of running inline, so the dialog is still
        // showing when dismiss() returns, even when it is called on the main thread.
        runOnUIThread { // 切到主线程执行
            // If the reference was cleared, or the Activity is finishing or destroyed,
            // super.dismiss() is never called and the dialog stays as it is.
            activityWeakReference?.get()?.let { activity ->
                if (!activity.isFinishing && !activity.isDestroyed) {
                    super.dismiss()
                }
            }
        }
    }

    /**
     * 安全显示弹窗（在UI线程执行）
     */
    override fun show() {
        // Because the work is posted, isShowing is still false right after show() returns, and
        // code that needs the shown window must run later.
        runOnUIThread { // 切到主线程执行
            // Any exception from showing or sizing is swallowed, so a failed show gives the caller
            // no signal.
            try {
                // 校验Activity状态，避免在已销毁的Activity上显示弹窗
                activityWeakReference?.get()?.let { activity ->
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // 调用父类显示方法（触发创建Window）
                        super.show()
                        // 重新配置Window属性
                        applySafeWindowConfig()

                        // 仅在需要调整尺寸时才获取和修改窗口属性
                        if (mWidthPercent > 0f || mHeightPercent > 0f || mWidth > 0) {
                            // The layout attributes are read, edited and assigned back, because
                            // the window applies the new size only when the attributes are set.
                            val window = window
                            val layoutParams = window?.attributes
                            layoutParams?.let {
                                // 1. 宽度百分比
                                if (mWidthPercent > 0f) {
                                    // Example: with a width of 1080 px from WindowUtil and
                                    // mWidthPercent 0.8f, the width becomes 864; exactly 1f gives
                                    // MATCH_PARENT instead.
                                    it.width = if (mWidthPercent == 1f) {
                                        WindowManager.LayoutParams.MATCH_PARENT // 占满
                                    } else {
                                        (WindowUtil.getWindowWidth(context) * mWidthPercent).toInt()
                                    }
                                }
                                // 2. 固定宽度（优先级高于百分比）
                                if (mWidth > 0) {
                                    // This runs after the percentage branch, so any positive fixed
                                    // width overwrites a percentage width; mWidth is in dp and is
                                    // converted by Dp2PxUtils.dp2px.
                                    it.width = Dp2PxUtils.dp2px(context, mWidth)
                                }
                                // 3. 高度百分比
                                if (mHeightPercent > 0f) {
                                    // Same rule as the width: 0.5f of a 2000 px height from
                                    // WindowUtil gives 1000.
                                    it.height = if (mHeightPercent == 1f) {
                                        WindowManager.LayoutParams.MATCH_PARENT // 占满
                                    } else {
                                        (WindowUtil.getWindowHeight(context) * mHeightPercent).toInt()
                                    }
                                }
                                // 应用设置后的属性
                                this.window?.attributes = it
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // 忽略显示过程中的异常，避免崩溃
            }
        }
    }

    // ----------------------- 内部工具方法 -----------------------

    /**
     * 在主线程协程中执行任务
     * @param block 待执行的UI操作（如show()/dismiss()）
     */
    private fun runOnUIThread(block: () -> Unit) {
        // A new MainScope is created for each call, and the block is always dispatched to the main
        // thread, never run inline.
        MainScope().launch(Dispatchers.Main) {
            block()
        }
    }

    /**
     * 统一配置Window（透明背景、遮罩、无窗口动画）
     */
    private fun applySafeWindowConfig() {
        // Does nothing if the dialog has no window; it runs from setLayout and again after
        // super.show(), so the same settings hold on the window being shown.
        window?.let { window ->
            // 1. 透明背景
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // 2. 半透明遮罩
            window.setDimAmount(0.35f) // 0f=全透明，1f=全不透明
            // 3. 无任何窗口动画
            window.setWindowAnimations(0)
            // 4. 清除硬件加速、半透明状态栏/导航栏标记
            window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
                // Clearing the translucent status and navigation flags stops the window from
                // requesting see-through system bars.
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
