/*
 * Adds fixed gaps around every item of a RecyclerView list. The gap is converted from dp to pixels
 * once, in the constructor. For the grid type, each item gets half the gap on both sides and the
 * full gap below; for every other type, only the gap below.
 */
package com.zalletor.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalletor.shoppingguide.util.common.DimenUtil;

/**
 * Spaces a list's items: type 10005 is a two-column grid, any other type a plain list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_GRID = 10005;

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        // Converted once here, so the density in effect at construction applies to every item.
        this.space = DimenUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == TYPE_GRID) {
            // Two neighbouring columns each give half, so the space between them is the full gap.
            // With space 20, the gap between columns is 10 + 10 = 20, and each outer edge gets 10.
            // An odd space loses a pixel to integer division, so 21 becomes 10 on each side.
            outRect.set(space / 2, 0, space / 2, space);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
