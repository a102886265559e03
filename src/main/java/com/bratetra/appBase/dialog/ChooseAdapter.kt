/*
 * Feeds a list of Dict entries into a RecyclerView, one row per entry, showing dictName and
 * reporting taps through the constructor's callback. The list is fixed at construction and
 * getItemCount reads its size.
 */
package com.bratetra.appBase.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bratetra.appBase.bean.Dict
import com.bratetra.app_base.R

class ChooseAdapter(private var datas: List<Dict>, private val clickListener: (v: View, text: Dict, position: Int) -> Unit) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dialog_cate, parent, false)
        DataBindingUtil.bind<ViewDataBinding>(itemView)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This cast requires the root of item_dialog_cate to be a TextView; any other root throws
        // ClassCastException at bind time.
        val tv = holder.itemView as TextView
        tv.text = datas[position].dictName
        tv.setOnClickListener {
            // The callback gets the clicked view, the entry and the index captured when the row
            // was bound.
            clickListener.invoke(it, datas[position], position)
        }
    }

}
