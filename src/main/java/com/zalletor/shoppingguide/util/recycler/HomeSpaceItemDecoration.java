/*
 * A SpaceItemDecoration fixed to the grid type, so callers pass only the gap in dp.
 */
package com.zalletor.shoppingguide.util.recycler;

import android.content.Context;

/**
 * Spaces the home pick page's two-column grid.
 */
public class HomeSpaceItemDecoration extends SpaceItemDecoration {

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        super(context, TYPE_GRID, spaceDp);
    }
}
