/*
 * Dialog that lists strings in a vertical RecyclerView under a title; setText and setItems return
 * the dialog so calls chain, and picking a row runs the caller's callback first and then dismisses
 * the dialog.
 */
package com.bratetra.common.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratetra.common.R
import com.bratetra.common.databinding.DialogChooseBinding

/**
 * 选择列表Dialog
 */
class ChooseDialog constructor(context: Context): SuperDialog<DialogChooseBinding>(context) {
    private lateinit var mRvData: RecyclerView

    init {
        setLayout(R.layout.dialog_choose)
        // The !! throws if the layout set just above has no rv_data view; setItems depends on this
        // field being ready.
        mRvData = findViewById<RecyclerView>(R.id.rv_data)!!
        mRvData.layoutManager = LinearLayoutManager(context)
    }

    fun setText(title: String): ChooseDialog {
        findView<TextView>(R.id.tv_title) {
            it.text = title
        }
        return this
    }

    fun setItems(items: List<String>, clickListener: (dialog: ChooseDialog, v: View, text: String, pos: Int) -> Unit): ChooseDialog {
        val dialog = this
        mRvData.adapter = ChooseAdapter(items) {
            view, text, pos ->
            clickListener.invoke(dialog, view, text, pos)
            dialog.dismiss()
        }
        return this
    }

}
