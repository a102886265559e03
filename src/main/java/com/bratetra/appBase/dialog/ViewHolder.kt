package com.bratetra.appBase.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * @Desc 分类
 */
class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
