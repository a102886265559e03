/*
 * Sets up data-bound activities: the ViewModel and the content binding come from the subclass's
 * two type arguments, and each screen's own layout goes inside a shared root layout below a title
 * bar laid over the window content. onCreate drives the setup: after super.onCreate it looks up
 * the shared root, builds the title bar, inflates and binds the subclass content, then wires the
 * default config. initContentViewBinding reads mViewModel and mDataBindingConfig, so initViewModel
 * and getDataBindingConfig must have run before onCreate reaches initTitleView. The loading dialog
 * and the skeleton screens share a list of RecyclerViews that showSkeletonLoading fills and
 * dismissLoading hides again, and onPause always dismisses them. The activity registers with the
 * app manager on create and removes itself on destroy.
 */
package com.bratetra.common.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import com.kunminx.architecture.ui.page.DataBindingActivity
import com.kunminx.architecture.ui.page.DataBindingConfig
import com.kunminx.architecture.ui.scope.ViewModelScope
import com.kunminx.binding_state.BR
import com.bratetra.common.R
import com.bratetra.common.dialog.LoadingDialog
import com.bratetra.common.utils.ActicityUtils
import com.bratetra.common.utils.LiveDataBus
import com.bratetra.common.utils.MultiLanguageUtils
import com.bratetra.common.utils.logI
import com.bratetra.common.utils.keyboard.KeyBoardUtils
import com.bratetra.common.utils.statusBar.StatusBarUtils
import com.bratetra.skeleton.Views

import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * VM and VB must be the direct superclass's type arguments, in that order, because argsTypeSize
 * reads javaClass.genericSuperclass. A subclass of a subclass whose direct superclass is not
 * parameterized fails the ParameterizedType cast.
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewDataBinding> : DataBindingActivity() {

    /**
     * Each activity has its own scope helper, and both ViewModel getters below delegate to it.
     */
    private val mViewModelScope: ViewModelScope =
        ViewModelScope()
    protected lateinit var mViewModel: VM

    fun getViewModel(): VM {
        return mViewModel
    }

    /**
     * Assigned twice during setup: first by reflection in initContentView, then replaced by
     * DataBindingUtil.bind on the same root in initContentViewBinding.
     */
    lateinit var mBind: VB
    protected lateinit var mActivity: Activity
    protected lateinit var mContext: Context
    /**
     * Created lazily on the first showLoading and reused afterwards.
     */
    private var mLoadingDialog: LoadingDialog? = null
    lateinit var mDataBindingConfig: DataBindingConfig
    lateinit var mRootView: RelativeLayout
    lateinit var mClBg // 背景
            : ImageView
    lateinit var mStatusbar // 占位
            : View
    lateinit var mClContent // 内容
            : FrameLayout
    lateinit var mTitleBar // 自定义标题栏
            : LinearLayout
    lateinit var mTitleMidContainer // 中间部分容器
            : ViewGroup
    lateinit var mTitleBarSpace: Space
    lateinit var mTitleIvLeft: ImageView // 左侧按钮
    lateinit var mTitleIvRight: ImageView // 右侧按钮1
    lateinit var mTitleIvRight2: ImageView // 右侧按钮2
    lateinit var mTitleTvTitle: TextView // 标题
    lateinit var mTitleTvRight: TextView // 右侧按钮

    protected fun getRootView(): ViewGroup {
        return mRootView
    }

    private lateinit var mDefaultConfig
            : BaseAtConfig

    /**
     * Overriding this changes where onCreate installs the title-left click handler, but
     * showStatusBar(true) always goes to mDefaultConfig itself.
     */
    open fun getDefaultConfig(): BaseAtConfig {
        return mDefaultConfig
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so they are usable by anything super.onCreate calls back into.
        mContext = this
        mActivity = this
        super.onCreate(savedInstanceState)
        ActicityUtils.getAppManager()
            .addActivity(this)

        // R.id.ll_app_root must already be in the window here, so super.onCreate is expected to
        // have set the content view from the activity_base_app layout named in
        // getDataBindingConfig.
        mRootView = findViewById<RelativeLayout>(R.id.ll_app_root)
        initTitleView()
        mDefaultConfig = BaseAtConfig(this)
        mDefaultConfig.showStatusBar(true)
        // The default left button closes the screen; a subclass can replace it after
        // super.onCreate.
        getDefaultConfig().setOnTitleLeftClick { finish() }
        UEvents.init(mActivity as BaseActivity<*, *>)
        logI("當前頁面：" + this.javaClass.simpleName + "   ----  所在路徑：" + this.javaClass.javaClass)
    }


    @SuppressLint("InflateParams")
    open fun initTitleView() {
        // WindowManager.LayoutParams extends ViewGroup.LayoutParams, so it can be passed to
        // addView; only width and height are set.
        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        mTitleBar = LayoutInflater.from(this)
            .inflate(R.layout.view_app_titlebar, null) as LinearLayout
        layoutParams.width = MATCH_PARENT
        layoutParams.height = WRAP_CONTENT

        // The bar was just inflated with a null parent, so this branch runs on every call; the
        // check stops an addView that would throw if the bar already had a parent.
        if (mTitleBar.parent == null) {
            // Top padding equal to the status bar height keeps the bar's contents below the status
            // bar.
            mTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0)

            val view: View = findViewById(android.R.id.content)

            val root: ViewGroup = view as ViewGroup
            // The bar is added after whatever android.R.id.content already holds, so it is drawn
            // on top of it.
            root.addView(mTitleBar, layoutParams)
        }
        mClBg = findViewById(R.id.cl_app_bg)
        mStatusbar = findViewById(R.id.top_status_bar)
        mClContent = mRootView.findViewById(R.id.cl_app_content)

        // The content view is inflated without a parent and attached here; the binding step that
        // follows needs mViewModel and mDataBindingConfig.
        val contentView = initContentView()
        mClContent.addView(contentView)
        initContentViewBinding(contentView)
        mTitleBarSpace = mRootView.findViewById(R.id.sp_title)
        mTitleMidContainer = mTitleBar.findViewById(R.id.base_title_mid_container)
        mTitleIvLeft = mTitleBar.findViewById(R.id.base_iv_left)
        mTitleIvRight = mTitleBar.findViewById(R.id.base_iv_right)
        mTitleIvRight2 = mTitleBar.findViewById(R.id.base_iv_right_2)
        mTitleTvTitle = mTitleBar.findViewById(R.id.base_tv_title)
        mTitleTvRight = mTitleBar.findViewById(R.id.base_tv_right)

    }


    private fun initContentView(): View {
        val inflate: View
        // Example: class LoginActivity : BaseActivity<LoginVM, ActivityLoginBinding> gives
        // [LoginVM, ActivityLoginBinding], size 2, so ActivityLoginBinding.inflate(layoutInflater)
        // is invoked. The else branch runs only when the direct superclass has a single type
        // argument.
        if (argsTypeSize.size > 1) {
            val tClass = argsTypeSize[1]
            // 通過 ViewBinding 類的靜態 inflate 方法創建綁定
            val method: Method = (tClass as Class<*>).getMethod(
                "inflate",
                LayoutInflater::class.java
            )
            // The method is static, so the receiver is null; getMethod throws
            // NoSuchMethodException when the class has no public inflate(LayoutInflater).
            mBind = method.invoke(null, layoutInflater) as VB
            inflate = mBind.root
        } else {
            val layoutId = initLayoutId()
            // 0 is the initLayoutId default and means no layout was supplied.
            inflate = if (layoutId != 0) {
                LayoutInflater.from(this).inflate(layoutId, null)
            } else {
                throw IllegalArgumentException(
                    "你繼承的是BaseAiActivity 需要覆蓋 " +
                            "initLayoutId() 返回xml文件id，也可將BaseAiActivity替換爲BaseAiVBActivity"
                )
            }
        }
        return inflate
    }

    open fun initContentViewBinding(contentView: View) {
        // Rebinds the content root as a ViewDataBinding, replacing whatever initContentView stored
        // in mBind.
        mBind = DataBindingUtil.bind<ViewDataBinding>(contentView)!! as VB
        /**
         * 讓 mViewModel 也能感應宿主的生命週期
         */
        lifecycle.addObserver(mViewModel)
        /**
         * 讓綁定感應宿主的生命週期
         */
        mBind.lifecycleOwner = this
        // 子類配置綁定參數
        initDataBindingConfig(mDataBindingConfig)
        /*
         * 獲取 DataBindingConfig 中的注入 BindingParams ，通過循環遍歷自動設置到綁定中
         */
        val bindingParams = mDataBindingConfig.bindingParams
        // Keys are BR variable ids. Every pair, including the BR.vm added in getDataBindingConfig,
        // is pushed into the content binding, and setVariable skips ids that the content layout
        // does not declare.
        val size = bindingParams.size()
        for (i in 0 until size) {
            mBind.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i))
        }
    }

    /**
     * 初始化 ViewDataBinding 配置
     *
     * @param config 通過 DataBindingConfig 完成註冊綁定參數
     */
    open fun initDataBindingConfig(config: DataBindingConfig) {}


    /**
     * 創建頁面根布局的 DataBindingConfig，並綁定 vm
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        // Reads mViewModel, so initViewModel must have run first; the config is also kept in
        // mDataBindingConfig for initContentViewBinding.
        mDataBindingConfig = DataBindingConfig(
            R.layout.activity_base_app,
            BR.vm, mViewModel as ViewModel
        )
        // BR.vm is also added as a binding parameter, so the loop in initContentViewBinding sets
        // the same ViewModel on the content binding.
        mDataBindingConfig.addBindingParam(BR.vm, mViewModel)
        return mDataBindingConfig
    }

    /**
     * 獲取父類的泛型參數
     * @return Type[]
     */
    private val argsTypeSize: Array<Type>
        private get() {
            // Recomputed on every access and never cached; genericSuperclass covers only the
            // direct superclass.
            val genericSuperclass = javaClass.genericSuperclass
            val type = genericSuperclass as ParameterizedType
            return type.actualTypeArguments
        }

    /**
     * 獲取 ViewModel 的 Class
     * @return Class<VM>
     */
    private val vMClass: Class<VM>
        private get() {
            // The first type argument is cast straight to Class, so VM must be a plain class
            // rather than a parameterized type.
            val type = argsTypeSize[0]
            return type as Class<VM>
        }

    override fun initViewModel() {
        mViewModel = getActivityScopeViewModel(vMClass) // 构建 Activity 作用域的 ViewModel
    }

    /**
     * Consulted only when the direct superclass has fewer than two type arguments; the default 0
     * makes initContentView throw.
     */
    open fun initLayoutId(): Int {
        return 0
    }

    /**
     * 获取 Activity 作用域的 ViewModel
     * @param modelClass ViewModel 的字节码
     * @return ViewModel 实体
     */
    protected fun <T : ViewModel?> getActivityScopeViewModel(modelClass: Class<T>): T {
        return mViewModelScope.getActivityScopeViewModel(
            this as AppCompatActivity,
            modelClass
        )
    }

    /**
     * 使用场景:跨多个 Activity 时共用一个 ViewModel 存储并交换数据
     * @param modelClass ViewModel 的字节码
     * @return ViewModel 实体
     */
    protected fun <T : ViewModel?> getApplicationScopeViewModel(modelClass: Class<T>): T {
        return mViewModelScope.getApplicationScopeViewModel(modelClass)
    }


    @SuppressLint("CutPasteId")
    private fun findAllView(rootView: View) {
        // 1. 遍历布局上的所有的view
        if (rootView is ViewGroup) {
            // Children are visited before the group itself, so RecyclerViews are found at any
            // depth.
            for (i in 0 until rootView.childCount) {
                val view = rootView.getChildAt(i)
                findAllView(view)
            }

            // 2. 判断是否是 recycleview  . RecycleView 用 recyclerViewsInfo恢复
            if (rootView is RecyclerView
                && !views.contains(rootView)
            ) {
                // Only RecyclerViews whose id is a key in recyclerViewsInfo get a skeleton, and
                // the mapped value is the resource passed to Views.loadSkeleton. The contains
                // check keeps a repeated showSkeletonLoading from loading the same one twice.
                val resId =
                    recyclerViewsInfo?.get(rootView.id)
                if (resId != null) { // 有配置
                    views.add(rootView)
                    Views.loadSkeleton(rootView, resId)
                }
            }
        }
    }

    private var recyclerViewsInfo: Map<Int, Int>? = null
    /**
     * Never cleared here, so every RecyclerView once recorded is hidden again on each
     * dismissLoading.
     */
    private var views: MutableList<View> = ArrayList()

    /**
     * 展示 骨架屏
     */
    fun showSkeletonLoading() {
        // noDatas is set false here and set true again in dismissLoading; the safe call skips both
        // when it is null.
        mViewModel.noDatas?.set(false)

        // 1. 添加 recycleview 骨架屏
        recyclerViewsInfo = initkoletonRecycleview()
        // 2. 过滤不需要显示骨架屏的view
        val unabledViews = initkoletonUnabled()
        // The opt-outs are applied before the content skeleton is loaded.
        if (unabledViews != null) {
            for (view in unabledViews) {
                Views.skeletonEnabled(view, false)
            }
        }

        // 3. 展示骨架屏
        Views.loadSkeleton(mClContent as View)

        // 4。 查找 添加 recycleview
        findAllView(mClContent)
    }


    fun showLoading() {
        val msg = resources.getString(R.string.loading)
        showLoading(msg)
    }

    fun showLoading(msg: String) {
        withMain {
            // One dialog per activity: repeated calls only change the text, and show is skipped
            // while the dialog is already showing.
            if (mLoadingDialog == null) {
                mLoadingDialog = LoadingDialog(this@BaseActivity)
            }
            mLoadingDialog!!.setText(msg)
            if (!mLoadingDialog!!.isShowing) {
                mLoadingDialog!!.show()
            }
        }
    }

    fun dismissLoading() {
        withMain {
            // Resets noDatas and hides the content skeleton and each recorded RecyclerView
            // skeleton, even when none was shown.
            mViewModel.noDatas?.set(true)
            if (mLoadingDialog != null) {
                if (mLoadingDialog!!.isShowing) {
                    mLoadingDialog!!.dismiss()
                }
            }
            Views.hideSkeleton(mClContent as View)
            // 3。 隐藏 recycleview
            for (view in views) {
                Views.hideSkeleton(view)
            }
        }
    }

    /**
     * 触屏事件，按下时隐藏键盘
     * @param ev MotionEvent
     * @return Boolean
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN hides the keyboard; every event is still passed to super, so views
        // receive it unchanged.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            KeyBoardUtils.hideKeyboard(ev, currentFocus, mActivity)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 是否横屏，子类可覆盖
     * @return Boolean
     */
    open val isLandscape: Boolean
        get() = false

    /**
     * 根据 isLandscape 锁定屏幕方向
     */
    override fun onResume() {
        super.onResume()
        if (!isLandscape) {
            // Writes only when the value differs, so a resume does not reassign the same
            // orientation.
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } else {
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Any dialog or skeleton left open is closed when the activity leaves the foreground.
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addActivity call in onCreate.
        ActicityUtils.getAppManager()
            .popActivity(this as Activity)
    }


    /**
     * 管理语言
     */
    sealed class MultiLanguage {
        /**
         * Each option maps to exactly one branch in changeLanguage.
         */
        class SimplifyChinese : MultiLanguage()
        class English : MultiLanguage()
        class Vietnamese : MultiLanguage()
        class FollowSystem : MultiLanguage()
    }

    fun changeLanguage(flag: MultiLanguage) {
        var language: String?
        var country: String?

        when (flag) {
            is MultiLanguage.FollowSystem -> {
                // Takes the first system locale, and the !! throws if that entry is null. Its
                // language and country are applied, then changeLanguage is called again with
                // nulls.
                val locale = MultiLanguageUtils.getSystemLanguage().get(0)!!
                language = locale.language
                country = locale.country
                MultiLanguageUtils.changeLanguage(mContext, language, country)
                MultiLanguageUtils.changeLanguage(mContext, null, null)
            }
            is MultiLanguage.SimplifyChinese -> {
                language = "zh"
                country = "ZH"
                MultiLanguageUtils.changeLanguage(mContext, language, country)
            }
            is MultiLanguage.English -> {
                // Fixed pairs: for example, English applies "en" with "US".
                language = "en"
                country = "US"
                MultiLanguageUtils.changeLanguage(mContext, language, country)
            }
            is MultiLanguage.Vietnamese -> {
                language = "vi"
                country = "VI"
                MultiLanguageUtils.changeLanguage(mContext, language, country)
            }
        }

        // For every option, the app restart comes first and the true value posted on the
        // "recreate" LiveDataBus channel comes second.
        ActicityUtils.getAppManager()
            .reStartApp(mContext)


        LiveDataBus.get().with("recreate").postValue(true)

    }

    /**
     * Maps a RecyclerView id to the skeleton resource passed to Views.loadSkeleton. Null, the
     * default, means no RecyclerView gets its own skeleton.
     */
    open fun initkoletonRecycleview(): Map<Int, Int>? {
        return null
    }

    /**
     * Views to exclude from the content skeleton; null means none are excluded.
     */
    open fun initkoletonUnabled(): List<View>? {
        return null
    }

    /**
     * EventBus
     */
    open fun eventBusGet(any: EventBusArgs<*>) {

    }

}
