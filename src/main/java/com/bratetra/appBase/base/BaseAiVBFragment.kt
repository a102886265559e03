/*
 * Fragment version of the activity base. Once the content view is bound, it fetches the
 * AppViewModel and exposes it to the layout as vmApp. If the view model is a BaseAiVm, it
 * registers the fragment as that view model's BaseUtil, so click calls from the view model reach
 * it.
 */
package com.bratetra.appBase.base

import android.view.View
import androidx.databinding.ViewDataBinding
import com.bratetra.app_base.BR
import com.bratetra.common.base.Args
import com.bratetra.common.base.BaseFragment
import com.bratetra.common.base.BaseViewModel

abstract class BaseAiVBFragment<VM : BaseViewModel, VB : ViewDataBinding> : BaseFragment<VM, VB>, BaseUtil {

    lateinit var mAppViewModel: AppViewModel

    constructor() : super()

    constructor(args: Args) : super(args)

    override fun initContentViewBinding(contentView: View) {
        super.initContentViewBinding(contentView)
        mAppViewModel = getApplicationScopeViewModel(AppViewModel::class.java)
        mBind.setVariable(BR.vmApp, mAppViewModel)
        (mViewModel as? BaseAiVm)?.util?.set(this)
    }
}
