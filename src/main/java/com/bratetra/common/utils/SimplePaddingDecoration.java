/*
 * Adds the same pixel gap above, left and right of every RecyclerView item, converting the dp size
 * once at construction.
 */
package com.bratetra.common.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.skeleton.util.Dp2PxUtils;

public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;

    public SimplePaddingDecoration(Context context, int dp) {
        // Converted once, so the offset stays fixed at the density of the context given here.
        dividerHeight = Dp2PxUtils.dp2px(context, dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // No bottom offset is set, so the last item sits flush with the list's bottom edge.
        outRect.top = dividerHeight;
        outRect.left = dividerHeight;
        outRect.right = dividerHeight;
    }
}
