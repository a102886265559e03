/*
 * Chooses a RecyclerView layout for a list of image urls and binds them through
 * ShowUrlImageAdapter. An empty list hides the view, one image uses a single-column list, two or
 * four use a 2-column grid, and any other count uses 3 columns.
 */
package com.bratetra.common.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.common.adapter.ShowUrlImageAdapter;

import java.util.List;

public class NineDisplayUtil {

    public static void initShowUrlIamgeAdapter(Context mContext, RecyclerView recyclerView, List<String> imgs) {
        ShowUrlImageAdapter adapter = new ShowUrlImageAdapter();
        // Made visible first so a view hidden by an earlier empty list shows again when reused
        // with images; a null list throws.
        recyclerView.setVisibility(View.VISIBLE);
        if (imgs.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else if (imgs.size() == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.submitList(imgs);
        } else if (imgs.size() == 2|| imgs.size() == 4) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            recyclerView.setAdapter(adapter);
            adapter.submitList(imgs);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setAdapter(adapter);
            adapter.submitList(imgs);
        }
    }

}
