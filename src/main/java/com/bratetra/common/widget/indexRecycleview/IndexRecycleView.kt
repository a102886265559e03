/*
 * Shows a list of pinyin-indexed beans beside an index bar and puts a header bean before each new
 * index tag. Construction inflates the layout, shares one LinearLayoutManager between the list and
 * the IndexBar, and builds the adapter. initSourceDatas then feeds both the bar and the adapter.
 * Taps either toggle selection, which getSelectedDatas reads back, or go to onItemClickListener,
 * depending on canSelected.
 */
package com.bratetra.common.widget.indexRecycleview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratetra.common.R
import com.bratetra.common.adapter.BaseAdapter
import com.bratetra.common.databinding.ItemIndexItemBinding

open class IndexRecycleView : FrameLayout {
    /**
     * Every constructor calls init after the property initializers have run, so mAdapter and
     * canSelected already hold their defaults.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    protected lateinit var mRv: RecyclerView
    protected lateinit var mIndexBar: IndexBar
    protected lateinit var mTvSideBarHint: TextView
    /**
     * The source list without header beans; getSelectedDatas filters this list, so it never
     * returns headers.
     */
    protected var mData: List<BaseIndexPinyinBean>? = null
    protected lateinit var mManager: LinearLayoutManager

    protected var mAdapter: BaseAdapter<BaseIndexPinyinBean, *>? = null
    protected var canSelected=true
    /**
     * 初始化
     */
    private fun init() {
        inflate(context, R.layout.index_recycleview, this)
        mRv = findViewById(R.id.contact_member_list)
        mManager = LinearLayoutManager(context)
        mRv.layoutManager = mManager

        // initAdapter is open and runs during construction, before any subclass field is
        // initialized.
        mAdapter = initAdapter()
        mRv.adapter = mAdapter

        mTvSideBarHint = findViewById(R.id.contact_tvSideBarHint)
        mIndexBar = findViewById(R.id.contact_indexBar)
        mIndexBar.setPressedShowTextView(mTvSideBarHint)
            .setNeedRealIndex(false)
            .setLayoutManager(mManager)
    }

    protected open fun initAdapter(): BaseAdapter<BaseIndexPinyinBean, *> {
        return BaseAdapter(
            context,
            R.layout.item_index_item
        ) { bind: ItemIndexItemBinding, holder: RecyclerView.ViewHolder, t: BaseIndexPinyinBean, position: Int ->
            bind.data = t
            bind.canSelected=canSelected
            holder.itemView.setOnClickListener {
                // Disabled beans ignore taps. With canSelected, only non-header beans toggle and
                // the whole list redraws; otherwise the listener gets any enabled bean, headers
                // included.
                if (t.isEnable) {
                    if (canSelected){
                        if (!t.isTag) {
                            t.isSelected = !t.isSelected
                            mAdapter?.notifyDataSetChanged()
                        }
                    }else{
                        onItemClickListener?.apply {
                            this.onItemClick(t)
                        }
                    }

                }
            }
        }
    }

    /**
     * 设置数据
     */
    open fun initSourceDatas(sourceDatas: List<BaseIndexPinyinBean>) {
        val mSourceDatas = sourceDatas
        mData = mSourceDatas
        // The bar gets the raw list, while the adapter gets the list with headers added.
        mIndexBar.setSourceDatas(mData).invalidate()
        val arr = ArrayList<BaseIndexPinyinBean>()
        var current = ""
        mData?.forEachIndexed { _, str ->
            if (current != str.baseIndexTag) {
                current = str.baseIndexTag
                val bean = BaseIndexPinyinBean("", current, "")
                bean.isTag = true
                arr.add(bean)
            }
            arr.add(str)
        }
        mAdapter!!.submitList(arr as List<BaseIndexPinyinBean>?)
    }

    /**
     * Rebinding makes every row read the new canSelected value through its binding.
     */
    fun initCanSelected(canSelected: Boolean) {
        this.canSelected = canSelected
        mAdapter?.notifyDataSetChanged()
    }

    /**
     *获取选择的
     */
    fun getSelectedDatas(): List<BaseIndexPinyinBean> {
        return mData?.filter { it.isSelected } ?: arrayListOf()
    }

    interface OnItemClickListener {
        fun onItemClick(data: BaseIndexPinyinBean)
    }

    var onItemClickListener: OnItemClickListener? = null
    fun addOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }
}
