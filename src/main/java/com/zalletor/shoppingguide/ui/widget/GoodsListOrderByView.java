/*
 * Shows the server's orders as equal-width text items in a row. setOrders rebuilds the items and
 * highlights the current key again. A click selects its item and then reports the key. The
 * selected key starts as "default" and survives a rebuild, even when no new order carries it.
 */
package com.zalletor.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685616.R;

import java.util.List;

/**
 * A bar of the goods orders that the server offers; choosing one tells the listener its key.
 */
public class GoodsListOrderByView extends LinearLayout {

    /** An order as the server names it. */
    public static class Order {
        String key;
        String name;
    }

    public interface OnOrderChangedListener {
        void onOrderChanged(String orderKey);
    }

    private OnOrderChangedListener listener;
    /**
     * Kept across setOrders calls; if no order has this key, nothing is highlighted but
     * getOrderKey still returns it.
     */
    private String orderKey = "default";

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOrders(List<Order> orders) {
        removeAllViews();
        for (final Order order : orders) {
            TextView item = new TextView(getContext());
            item.setText(order.name);
            // The key is stored as the tag so select can match items without keeping the order
            // list.
            item.setTag(order.key);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(order.key);
                    if (listener != null) {
                        listener.onOrderChanged(order.key);
                    }
                }
            });
            // A width of 0 with weight 1 splits the row evenly, so three orders each get a third.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Reapplies the kept key to the new items, so a rebuild does not lose the highlight.
        select(orderKey);
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    public String getOrderKey() {
        return orderKey;
    }

    private void select(String key) {
        orderKey = key;
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            // Calling equals on the key means a null key would throw here.
            boolean selected = key.equals(item.getTag());
            item.setSelected(selected);
            item.setTextColor(getResources().getColor(selected ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
    }
}
