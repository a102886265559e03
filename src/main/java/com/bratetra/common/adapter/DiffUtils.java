/*
 * Builds a RecyclerView DiffUtil.ItemCallback where two items count as the same item when equals
 * returns true. Whether their contents match is left to the callback the caller supplies.
 */
package com.bratetra.common.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public class DiffUtils {

    public static <T> DiffUtil.ItemCallback<T> getDiffItemCallback(areContentsTheSameCallBack<T> callBack) {
        return new DiffUtil.ItemCallback<T>() {
            @Override
            public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                // Identity rests on equals, so items whose equals compares all fields are treated
                // as one item across updates.
                return oldItem.equals(newItem);
            }

            @SuppressLint("DiffUtilEquals")
            @Override
            public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return callBack.callBack(oldItem, newItem);
            }
        };
    }

    /**
     * Supplies the content comparison; it is asked only for pairs that areItemsTheSame has already
     * matched.
     */
    public interface areContentsTheSameCallBack<T>{
        boolean callBack(T oldItem, T newItem);
    }
}
