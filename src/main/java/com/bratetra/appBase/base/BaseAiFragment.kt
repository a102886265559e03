/*
 * Fixes BaseAiVBFragment's binding type to ViewDataBinding and passes both constructors, with or
 * without Args, straight through.
 */
package com.bratetra.appBase.base

import androidx.databinding.ViewDataBinding
import com.bratetra.common.base.Args
import com.bratetra.common.base.BaseViewModel

abstract class BaseAiFragment<VM : BaseViewModel> : BaseAiVBFragment<VM, ViewDataBinding> {

    constructor(): super()

    constructor(args: Args): super(args)
}
