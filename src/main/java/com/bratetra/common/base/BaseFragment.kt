/*
 * Builds a fragment's view either by reflectively inflating the binding class given as the second
 * generic type argument or from a layout id, then binds the ViewModel named by the first type
 * argument. That ViewModel is fetched through a provider on the host activity and keyed by this
 * fragment's hash code. Lifecycle order matters: mViewModel must be set before onCreateView reads
 * it, mRootView is set in onViewCreated, and initData runs once on the first onResume. Skeleton
 * placeholders are shown on request and removed when a "disLoading" bus event arrives.
 */
package com.bratetra.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.kunminx.architecture.ui.page.DataBindingConfig
import com.kunminx.architecture.ui.scope.ViewModelScope
import com.kunminx.binding_state.BR
import com.bratetra.common.utils.LiveDataBus
import com.bratetra.skeleton.Views
import java.io.Serializable
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VM : BaseViewModel, VB : ViewDataBinding> : DataBindingFragment {

    lateinit var mDataBindingConfig: DataBindingConfig
    lateinit var mViewModel: VM
    lateinit var mBind: VB
    private var isFirstLoad = true
    /**
     * Filled once in onCreate from initkoletonRecycleview; while it is null, findAllView registers
     * no lists.
     */
    private var recyclerViewsInfo: Map<Int, Int>? = null
    protected lateinit var mContext: Context
    /**
     * RecyclerViews that received an item skeleton, kept so the disLoading handler can hide each
     * one; findAllView adds a view at most once and nothing clears the list.
     */
    private var views = mutableListOf<View>()
    protected lateinit var mRootView: View
    var mFragmentProvider: ViewModelProvider? = null
    private val mViewModelScope = ViewModelScope()

    constructor() : super()

    /**
     * Stores args under the concrete class name, which getArgs reads back; args must be
     * Serializable or the cast throws ClassCastException.
     */
    constructor(args: Args) : super() {
        val bundle = Bundle()
        bundle.putSerializable(this::class.java.name, args as Serializable)
        arguments = bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireContext()
        recyclerViewsInfo = initkoletonRecycleview()
        // Observed with the fragment as owner, so delivery follows the fragment's lifecycle; it
        // hides the root skeleton and every list skeleton recorded in views.
        LiveDataBus.get().with("disLoading", String::class.java).observe(this, Observer {
            Views.hideSkeleton(mRootView)
            views.forEach {
                Views.hideSkeleton(it)
            }
        })
    }

    override fun getDataBindingConfig() = mDataBindingConfig

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mViewModel is a lateinit read here, so initViewModel must already have assigned it.
        val contentView = initContentView()
        mDataBindingConfig = DataBindingConfig(contentView.id, BR.vm, mViewModel)
        mDataBindingConfig.addBindingParam(BR.vm, mViewModel)
        initContentViewBinding(contentView)
        return contentView
    }

    /**
     * With more than one generic type argument, calls the binding class's static
     * inflate(LayoutInflater) by reflection; otherwise inflates initLayoutId() without a parent
     * and throws when that id is the default 0.
     */
    @Suppress("UNCHECKED_CAST")
    private fun initContentView(): View {
        val argsTypeSize = getArgsTypeSize()
        if (argsTypeSize.size > 1) {
            val method =
                (argsTypeSize[1] as Class<out ViewDataBinding>).getMethod(
                    "inflate",
                    LayoutInflater::class.java
                )
            mBind = method.invoke(null, layoutInflater) as VB
            return mBind.root
        } else {
            val layoutId = initLayoutId()
            if (layoutId == 0)
                throw IllegalArgumentException("你繼承的是 BaseFragment 需要覆蓋 initLayoutId() 返回xml文件id，也可將 BaseAiFragment 替換爲 BaseAiVBFragment")
            return LayoutInflater.from(mContext).inflate(layoutId, null)
        }
    }

    /**
     * Registers the ViewModel as a lifecycle observer and makes this fragment the binding's
     * lifecycle owner so LiveData in the layout updates, then lets the subclass add params before
     * copying each key/value pair into the binding.
     */
    open fun initContentViewBinding(contentView: View) {
        mBind = DataBindingUtil.bind(contentView)!!
        lifecycle.addObserver(mViewModel)
        mBind.lifecycleOwner = this
        initDataBindingConfig(mDataBindingConfig)
        val bindingParams = mDataBindingConfig.bindingParams!!
        // bindingParams is indexed like a SparseArray, so entries are visited by position, not
        // looked up by key.
        var i = 0
        val length = bindingParams.size()
        while (i < length) {
            val key = bindingParams.keyAt(i)
            val value = bindingParams.valueAt(i)
            mBind.setVariable(key, value)
            i++
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRootView = view
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume subscribes to "DATAS" and calls initData; later resumes skip both,
        // so coming back to the fragment does not reload.
        if (isFirstLoad) {
            LiveDataBus.get().with("DATAS", EventBusArgs::class.java)
                .observe(this, Observer(this::eventBusGet))
            initData(mRootView)
            isFirstLoad = false
        }
    }

    /**
     * Returns null when there are no arguments or none stored under this class name, as after the
     * no-argument constructor.
     */
    fun getArgs(): Args? {
        val name = this::class.java.name
        if (arguments?.containsKey(name) == true) {
            return arguments?.get(this::class.java.name) as Args?
        }
        return null
    }

    abstract fun initData(view: View)

    /**
     * The cast throws unless the runtime class's direct superclass is parameterized; index 0 is
     * the ViewModel class and index 1 the binding class.
     */
    private fun getArgsTypeSize() =
        ((javaClass.genericSuperclass) as ParameterizedType).actualTypeArguments

    @Suppress("UNCHECKED_CAST")
    private fun getVMClass() =
        getArgsTypeSize()[0] as Class<VM>

    // Maps a RecyclerView id to the item layout used for its skeleton.
    open fun initkoletonRecycleview(): Map<Int, Int>? {
        return null
    }

    open fun initkoletonUnabled(): List<View>? {
        return null
    }

    /**
     * The default ignores "DATAS" events; subclasses override it to react.
     */
    open fun eventBusGet(any: EventBusArgs<*>) {}

    override fun initViewModel() {
        mViewModel = getActivityScopeViewModel(getVMClass())
    }

    protected fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T =
        mViewModelScope.getFragmentScopeViewModel(this, modelClass)

    protected fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        if (mFragmentProvider == null) {
            // The provider is created once and cached; later calls with another class get a key
            // of their own.
            mFragmentProvider =
                ViewModelProvider(
                    mActivity,
                    ViewModelProviderFacEx(
                        viewModelStore, ViewModelProvider.NewInstanceFactory(), hashCode().toString()
                    )
                )
        }
        // The key is this fragment's hash code, so each fragment instance gets its own entry in
        // the activity's store instead of sharing one ViewModel per class; other classes add their
        // name to it.
        val key = if (modelClass.name == getVMClass().name) hashCode().toString()
        else hashCode().toString() + ":" + modelClass.name
        // For example, hash code 12345 gives key "12345" for the VM class and
        // "12345:com.app.OtherVM" for another class, while the factory also puts each new instance
        // into this fragment's viewModelStore under "12345".
        return mFragmentProvider?.get(key, modelClass)!!
    }

    protected fun <T : ViewModel?> getApplicationScopeViewModel(
        modelClass: Class<T>
    ): T = mViewModelScope.getApplicationScopeViewModel(modelClass)

    /**
     * Depth-first, visiting children before the group itself; only a RecyclerView whose id appears
     * in recyclerViewsInfo gets its item-layout skeleton and is remembered, and non-group views
     * end the recursion.
     */
    private fun findAllView(rootView: View) {
        if (rootView is ViewGroup) {
            for (i in 0 until rootView.childCount) {
                val childView = rootView.getChildAt(i)
                findAllView(childView)
            }
            if (rootView is RecyclerView && !views.contains(rootView)) {
                val layout = recyclerViewsInfo?.get(rootView.id)
                if (layout != null) {
                    views.add(rootView)
                    Views.loadSkeleton(rootView, layout)
                }
            }
        }
    }

    open fun initDataBindingConfig(dataBindingConfig: DataBindingConfig) {}

    /**
     * mRootView must already be set, so this works only after onViewCreated.
     */
    fun showSkeletonLoading() {
        Views.loadSkeleton(mRootView)
        findAllView(mRootView)
    }

    /**
     * The default 0 makes initContentView throw when the layout-id path is taken.
     */
    open fun initLayoutId() = 0

}
