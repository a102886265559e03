/*
 * Spaces RecyclerView grid items by giving each item left and right offsets based on its column.
 * The gaps between columns come out equal to spacing. Outer edges get spacing only when
 * includeEdge is set. Every item gets bottom spacing, and only items in the first row get top
 * spacing.
 */
package com.bratetra.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    /**
     * @param spanCount   展示的列数
     * @param spacing     item之间的间距
     * @param includeEdge 左右两侧边缘是否需要间距
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        // A span count of 0 becomes 1 so the modulo and divisions below never divide by zero.
        this.spanCount = spanCount == 0 ? 1 : spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column is derived from adapter position, which assumes every item spans one cell.
        int column = position % spanCount;

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns get left/right 30/10, 20/20 and 10/30, so
            // each inner gap is 10+20 = 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        // Only the first row gets a top offset; later rows are separated by the bottom offset of
        // the row above.
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }

}
