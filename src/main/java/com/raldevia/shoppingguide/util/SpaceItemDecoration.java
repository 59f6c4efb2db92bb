/*
 * Gives each list item offsets computed from a dp size and a list type, both fixed at
 * construction.
 */
package com.raldevia.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldevia.shoppingguide.util.display.DensityUtil;

/**
 * Space between list items: below each item, and for the grids (every type but 10010, the rush
 * list) half of it on either side.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int type;
    private final int spaceDp;

    public SpaceItemDecoration(int type, int spaceDp) {
        this.type = type;
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converted on every call, e.g. 10 dp at density 2 is 20 px: 20 below, and 10 on each side
        // for grids.
        int space = DensityUtil.dp2px(parent.getContext(), spaceDp);
        outRect.bottom = space;
        // For an odd pixel count, integer halving drops one pixel, e.g. 21 gives 10 on each side.
        if (type != 10010) {
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }
}
