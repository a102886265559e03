/*
 * A generic RecyclerView adapter that inflates one data-binding layout for every row. For each row
 * it hands the binding, holder, item and position to a block supplied by the caller. The two
 * constructors choose between a four-argument block and a five-argument block that also receives
 * the adapter. Only the chosen block is set, and onBindViewHolder calls whichever one is non-null.
 * The list `datas` is replaced by submitList, reordered by move while the user drags to sort, and
 * shortened by delete. dragFinish and delete pass the current list back to the caller.
 */
package com.bratetra.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.bratetra.common.utils.onClicked
import com.bratetra.common.widget.swipe.IDragSort

import java.util.Collections

import kotlin.properties.Delegates

open class BaseAdapter<M, B : ViewDataBinding> :
    RecyclerView.Adapter<BaseAdapter.BaseViewHolder>, IDragSort {
    private var layout by Delegates.notNull<Int>()
    var datas = mutableListOf<M>()
    private val context: Context

    private var block: ((B, RecyclerView.ViewHolder, M, Int) -> Unit)? = null
    private var block1: ((B, RecyclerView.ViewHolder, M, Int, BaseAdapter<M, B>) -> Unit)? = null

    constructor(context: Context,layout: Int, block: (B, RecyclerView.ViewHolder, M, Int) -> Unit) {
        this.context = context
        this.layout = layout;
        this.block = block
    }

    constructor(context: Context,layout: Int, block: ((B, RecyclerView.ViewHolder, M, Int, BaseAdapter<M, B>) -> Unit)?) {
        this.context = context
        this.layout = layout;
        this.block1 = block
    }



    class BaseViewHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflating through DataBindingUtil links the binding to the root view. onBindViewHolder
        // depends on that link to get the binding back with getBinding.
        val dataBinding = DataBindingUtil.inflate<B>(LayoutInflater.from(context), layout, parent, false)
        return BaseViewHolder(dataBinding!!.root)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.itemView.onClicked(){

        }
        val binding: ViewDataBinding? = DataBindingUtil.getBinding(holder.itemView);
        block?.invoke(binding!! as B, holder, datas[position], position);
        block1?.invoke(binding!! as B, holder, datas[position], position,this);
        binding!!.executePendingBindings()
    }

    private var mOnDataChangeListener: OnDataChangeListener? = null

    /**
     * A null list is ignored, so nothing changes and neither the listener nor the RecyclerView is
     * told. A non-null list redraws every row and then passes the new list to the data-change
     * listener.
     */
    fun submitList(list: List<M>?) {
        if (list != null) {
            // An ArrayList becomes the backing list itself, not a copy, so later move and delete
            // calls change the caller's list; any other list, which may be read-only or fixed-size,
            // is copied.
            datas = if (list is ArrayList<*>) list as MutableList<M> else list.toMutableList()
            notifyDataSetChanged()
            if (mOnDataChangeListener != null) {
                mOnDataChangeListener!!.onDataChange(datas)
            }
        }
    }


    override fun getItemCount(): Int = datas.size

    /**
     * Moves the item by swapping neighbours, so the items in between each shift one place.
     * Example: moving from 1 to 3 in [a,b,c,d] swaps (1,2) and then (2,3), giving [a,c,d,b].
     * Moving from 3 to 1 swaps (3,2) and then (2,1), giving [a,d,b,c].
     */
    override fun move(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(datas, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(datas, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    //添加一个成员属性,用于接收外部设置的回调方法的事件处理,采用函数表达式
    var dragListener: ((List<M>) -> Unit)? = null

    fun setOnDragListener(listener: ((List<M>) -> Unit)?) {
        dragListener = listener
    }

    /**
     * Passes the listener the adapter's live list in its reordered state, not a copy.
     */
    override fun dragFinish() {
        dragListener?.invoke(datas)
    }

    /**
     * A position outside 0 until size is ignored. The block sees the list after the removal and
     * before the RecyclerView is told about it.
     */
    fun delete(pos: Int, block: (List<M>) -> Unit) {
        if (pos >= 0 && pos < datas.size) {
            datas.removeAt(pos)
            block.invoke(datas)
            notifyItemRemoved(pos)
        }
    }

    fun setOnDataChangeListener(listener: OnDataChangeListener) {
        mOnDataChangeListener = listener
    }

    interface OnDataChangeListener {
        fun onDataChange(data: MutableList<*>)
    }


}
