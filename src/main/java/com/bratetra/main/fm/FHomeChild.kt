/*
 * Shows a list of News rows in rvData, which supports swipe menus and, from initData, item
 * dragging. Each row's delete button shows a toast, closes the open menu and removes the row
 * through the adapter. Tapping a row either closes an open swipe menu or opens the detail screen
 * with the row's id.
 */
package com.bratetra.main.fm

import android.view.View
import com.kunminx.architecture.ui.page.DataBindingConfig
import com.bratetra.appBase.base.BaseAiVBFragment
import com.bratetra.appBase.bean.News
import com.bratetra.appBase.util.Navi
import com.bratetra.common.adapter.BaseAdapter
import com.bratetra.common.base.Args
import com.bratetra.common.utils.onClickedDebouncing
import com.bratetra.common.utils.toast
import com.bratetra.main.BR
import com.bratetra.main.R
import com.bratetra.main.databinding.FChildHomeBinding
import com.bratetra.main.databinding.ItemFChildHomeBinding
import com.bratetra.main.vm.MainVm

class FHomeChild : BaseAiVBFragment<MainVm, FChildHomeBinding> {
    /**
     * Forwards Args to the base fragment, and the no-argument constructor below does the same
     * without them.
     */
    constructor(args: Args) : super(args)

    constructor() : super()

    override fun initLayoutId(): Int {
        return R.layout.f_child_home
    }

    override fun initData(view: View) {

        mBind.rvData.isItemDragEnable = true
    }

    override fun initDataBindingConfig(config: DataBindingConfig) {
        val adapter =
            BaseAdapter<News, ItemFChildHomeBinding>(
                mActivity,
                R.layout.item_f_child_home
            ) { bind, holder, data, position, adapter ->
                bind.data = data

                // The menu is closed before the row at the bound position is deleted.
                bind.tvDelete.onClickedDebouncing {
                    toast("\u522a\u9664")
                    mBind.rvData.closeMenu()
                    adapter.delete(position) {

                    }
                }
                holder.itemView.onClickedDebouncing {
                    // While a swipe menu is open, a tap only closes it, so no navigation happens.
                    if (mBind.rvData.hasOpenedMenu()) {
                        mBind.rvData.closeMenu()
                    } else {
                        Navi.path("/main/NewsDetailActivity")
                            .withString("id", data.id)
                            .navigation()

                    }

                }
            }
        config.addBindingParam(BR.adapter, adapter)
    }
}
