/*
 * A data-binding adapter for rows with more than one view type. It hands layout choice, view type
 * and row binding to a single CreateAdapterListener. Its diff callback is built from a reference
 * check (===).
 */
package com.bratetra.common.adapter

import android.content.Context

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.kunminx.binding_recyclerview.adapter.BaseDataBindingAdapter

open class BaseMultiAdapter<M>(
    context: Context?,
    private val listener: CreateAdapterListener<M, ViewDataBinding>
) :
    BaseDataBindingAdapter<M, ViewDataBinding>(context, DiffUtils.getDiffItemCallback { oldItem, newItem -> oldItem === newItem }) {


    override fun getLayoutResId(viewType: Int): Int {
        return listener.getLayoutResId(viewType)
    }

    override fun getItemViewType(position: Int): Int {
        return listener.getViewType(position);
    }

    override fun onBindItem(binding: ViewDataBinding, item: M, holder: RecyclerView.ViewHolder) {
        // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) when the holder's position
        // is not known, so convert should expect that value.
        listener.convert(binding, holder, item, holder.bindingAdapterPosition);
    }


    interface CreateAdapterListener<T, B> {
        fun getViewType(position: Int): Int;
        fun convert(bind: B, holder: RecyclerView.ViewHolder, t: T, position: Int);
        fun getLayoutResId(viewType: Int): Int;
    }
}
