/*
 * Shows a right-docked dialog that lists Dict entries, hands the tapped one to the caller, and
 * then closes itself.
 */
package com.bratetra.appBase.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bratetra.appBase.bean.Dict
import com.bratetra.app_base.R
import com.bratetra.app_base.databinding.DialogCateBinding
import com.bratetra.common.utils.statusBar.StatusBarUtils

/**
 * @Desc 资讯分类筛选
 */
class CateDialog(context: Context) : RightDialog<DialogCateBinding>(context, R.style.CateDialogTheme) {

    init {
        setLayout(R.layout.dialog_cate)
        setWidthPercent(0.8f)
        setHeightPercent(1f)
        StatusBarUtils.translucent(window)
    }

    /**
     * This must stay below init, because initializers run in source order, so setLayout has
     * already run before this lookup.
     */
    private var mRvData: RecyclerView = findViewById(R.id.rv_data)

    fun setItems(
        items: List<Dict>,
        clickListener: (dialog: CateDialog, v: View, text: Dict, position: Int) -> Unit
    ): CateDialog {
        // The method returns this, so it can be chained after construction.
        mRvData.adapter = ChooseAdapter(items) { v, text, position ->
            clickListener.invoke(this, v, text, position)
            // Dismissal runs after the caller's listener, so the listener still sees an open
            // dialog.
            dismiss()
        }
        return this
    }

}
