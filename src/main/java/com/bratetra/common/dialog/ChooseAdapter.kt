/*
 * RecyclerView adapter that shows each string of datas as one item_choose row and reports a tap to
 * clickListener with the tapped view, its text and its position.
 */
package com.bratetra.common.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratetra.common.R

/**
 * 选择列表适配器
 */
class ChooseAdapter (
    private var datas: List<String>,
    private val clickListener: (v: View, text: String, pos: Int) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {
     
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choose, parent, false);
        return ViewHolder(view)
    }
     
    override fun getItemCount() = datas.size
     
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.run {
            (this as TextView).text = datas[position]
            setOnClickListener {
                clickListener(it, datas[position], position)
            }
        }
    }
}
