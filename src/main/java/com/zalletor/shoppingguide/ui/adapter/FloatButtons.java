/*
 * Binds a list's scroll position to float buttons. The scroll listener updates the "current /
 * total" text, rebinds the to-top click to this list and shows the buttons once the last visible
 * position passes 0. setTotal has to be called with the goods count for the numbers to mean
 * anything; until then total is 0 and both numbers read 0.
 */
package com.zalletor.shoppingguide.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A goods list's float buttons: once the list is scrolled they show "current / total" (the last
 * visible position and the goods count), and the to-top button scrolls the list back up. The
 * buttons may be shared by several lists of a pager: the list scrolled last owns them.
 */
public class FloatButtons {

    private final RecyclerView list;
    private final RelativeLayout layout;
    private final TextView currentText;
    private final TextView totalText;
    private final View toTopLayout;
    /**
     * The goods count set by the owner; current is capped at it, so banner rows cannot push the
     * count past it.
     */
    private int total;

    public FloatButtons(RecyclerView list, RelativeLayout layout, TextView currentText,
                        TextView totalText, View toTopLayout) {
        this.list = list;
        this.layout = layout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopLayout = toTopLayout;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView also calls this with (0, 0) after a layout pass, which is not a
                // user scroll, so those calls neither change the numbers nor claim the buttons.
                if (dx == 0 && dy == 0) {
                    return;
                }
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Positions are zero-based: a last visible position of 9 with a total of 30 shows
                // "10 / 30".
                setCurrent(last + 1);
                // Rebinding on every scroll is how the list scrolled last takes over the shared
                // to-top button.
                bindToTop();
                FloatButtons.this.layout.setVisibility(last > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void bindToTop() {
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
                // Hidden at once, because a jump with scrollToPosition may not call onScrolled
                // with a non-zero offset.
                layout.setVisibility(View.GONE);
            }
        });
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCurrent(int current) {
        // For example, with current 35 and a total of 30, the text shows 30.
        currentText.setText(String.valueOf(Math.min(current, total)));
        totalText.setText(String.valueOf(total));
    }
}
