package com.bratetra.common.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.kunminx.architecture.ui.page.DataBindingConfig

/**
 * Base of BaseFragment: the host activity, the view model made before the view, and the page's
 * binding config; the view and its binding are BaseFragment's own.
 */
abstract class DataBindingFragment : Fragment() {
    protected lateinit var mActivity: AppCompatActivity

    protected abstract fun initViewModel()

    protected abstract fun getDataBindingConfig(): DataBindingConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after onAttach has set mActivity, so initViewModel may read it.
        initViewModel()
    }
}
