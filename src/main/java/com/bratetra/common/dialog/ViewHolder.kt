/*
 * A plain RecyclerView holder that only wraps the item view, with no fields or binding logic.
 */
package com.bratetra.common.dialog

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
