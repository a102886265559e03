/*
 * Binds BaseAiVBActivity's binding type to a plain ViewDataBinding.
 */
package com.bratetra.appBase.base

import androidx.databinding.ViewDataBinding
import com.bratetra.common.base.BaseViewModel

abstract class BaseAiActivity<VM : BaseViewModel> : BaseAiVBActivity<VM, ViewDataBinding>()
