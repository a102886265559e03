/*
 * Backs a grid of chosen image paths that ends with an add cell while fewer paths than the cap are
 * held. Item count, view type and binding all compare positions against the size of mList: the
 * position equal to that size is the add cell, which forwards taps to the add listener, and every
 * other position shows its path through GlideUtils beside a delete button. A delete removes the
 * path from the held list in place, posts removal and range-change notifications, then reports to
 * the item listener. The list is held by reference and setSelectList posts no change, so a caller
 * must refresh the adapter afterwards.
 */
package com.bratetra.common.utils.imageSelect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.common.R;
import com.bratetra.common.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectGridAdapter extends RecyclerView.Adapter<ImageSelectGridAdapter.ViewHolder> {

    public final static int TYPE_CAMERA = 1;
    public final static int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private OnAddPicClickListener mOnAddPicClickListener;
    protected ImageSelectGridAdapter.OnItemClickListener mItemClickListener;
    private List<String> mList = new ArrayList<>();
    /**
     * Cap on paths; once the list reaches it the add cell is dropped.
     */
    private int mSelectMax = 9;


    public ImageSelectGridAdapter(Context context, OnAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int mSelectMax) {
        this.mSelectMax = mSelectMax;
    }

    public void setSelectList(List<String> mList) {
        this.mList = mList;
    }


    public void update(List<String> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 paths with cap 9 give 4 cells, the last being the add cell; 9 paths give 9
        // cells and no add cell.
        if (mList.size() < mSelectMax) {
            return mList.size() + 1;
        } else {
            return mList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            // 末尾添加按钮
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_select_image_grid_item,
                parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * 判断是否为添加按钮的位置
     */
    private boolean isShowAddItem(int position) {
        int size = mList.size();
        // Only the slot just past the last path is the add cell; at the cap, getItemCount never
        // reaches that position.
        return position == size;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        //判断是否为最后一个添加位置
        if (viewType == TYPE_CAMERA) {
            holder.ivSelectPic.setVisibility(View.VISIBLE);
            holder.ivShow.setVisibility(View.GONE);
            holder.ivSelectPic.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
            // INVISIBLE rather than GONE keeps the delete button's space in the cell layout.
            holder.llDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.ivSelectPic.setVisibility(View.GONE);
            holder.ivShow.setVisibility(View.VISIBLE);
            holder.llDelete.setVisibility(View.VISIBLE);
            holder.llDelete.setOnClickListener(view -> {
                // The position is read at click time because the bound position goes stale once
                // earlier items are removed.
                int index = holder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界
                if (index != RecyclerView.NO_POSITION) {
                    // Measured before removal: at the cap there was no add cell, so one has to be
                    // announced after the remove.
                    boolean wasFull = mList.size() >= mSelectMax;
                    mList.remove(index);
                    notifyItemRemoved(index);
                    if (wasFull) {
                        // Below the cap again, the add cell comes back at the end.
                        notifyItemInserted(mList.size());
                    }
                    // 刷新之后的位置，避免与数据源不一致导致错乱
                    notifyItemRangeChanged(index, mList.size());
                    if (mItemClickListener != null) {
                        mItemClickListener.onDeleteClick();
                    }
                }
            });
            // Picture positions are all below the list size, so get stays in range.
            String path = mList.get(position);
            GlideUtils.showImage(holder.itemView.getContext(), holder.ivShow, path);
            if (mItemClickListener != null) {
                // The click listener is set only if an item listener exists at bind time; one set
                // later takes effect only on rebind.
                holder.itemView.setOnClickListener(view -> {
                    int index = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(index, view);
                });
            }
        }
    }

    /**
     * Looks up the picture, add-cell and delete views once per inflated cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivShow;
        RelativeLayout ivSelectPic;
        ImageView llDelete;

        public ViewHolder(View view) {
            super(view);
            ivShow = view.findViewById(R.id.iv_show);
            ivSelectPic = view.findViewById(R.id.iv_select_pic);
            llDelete = view.findViewById(R.id.iv_delete);
        }
    }

    /**
     * 点击添加图片跳转
     */
    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Callbacks for a tap on a picture cell and for after a path has been removed.
     */
    public interface OnItemClickListener {
        /**
         * item点击事件
         */
        void onItemClick(int position, View v);

        /**
         * 删除事件
         */
        void onDeleteClick();
    }

    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(ImageSelectGridAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
