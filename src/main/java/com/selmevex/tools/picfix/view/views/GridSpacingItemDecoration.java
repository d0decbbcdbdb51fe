/*
 * Gives RecyclerView grid items offsets so that columns are separated by horizontalspacing and
 * rows by verticalspacing. Each item's share of a gap depends on its column, so every column loses
 * the same total width. With includeEdge the outer edges also get full spacing; without it they
 * get none.
 */
package com.selmevex.tools.picfix.view.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontalspacing;
    private final int verticalspacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int horizontalspacing, int verticalspacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalspacing = horizontalspacing;
        this.verticalspacing = verticalspacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Treats every item as one span wide, filling rows left to right.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 30 the columns get left/right 30/10, 20/20 and 10/30:
            // inner gaps add up to 30, the edges are 30, and each column loses 40.
            outRect.left = horizontalspacing - column * horizontalspacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * horizontalspacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            // Only the first row gets a top offset, while every row gets a bottom one, so rows end
            // up verticalspacing apart.
            if (position < spanCount) { // top edge
                outRect.top = verticalspacing;
            }
            outRect.bottom = verticalspacing; // item bottom
        } else {
            // With spanCount 3 and spacing 30 this gives 0/20, 10/10 and 20/0: inner gaps of 30,
            // no edge, and 20 per column.
            outRect.left = column * horizontalspacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = horizontalspacing - (column + 1) * horizontalspacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Rows after the first get top spacing, so the first row touches the top edge.
            if (position >= spanCount) {
                outRect.top = verticalspacing; // item top
            }
        }
    }
}
