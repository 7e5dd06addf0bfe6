/*
 * Mirrors a ViewPager's pages as a row of text tabs inside a horizontal scroll view. setViewPager
 * must come first: it registers a page listener and builds one TextView per adapter page from the
 * page titles. After that, tapping a tab moves the pager, and every page selection, whether from a
 * tap or a swipe, goes through updateTabs. updateTabs restyles all tabs from the selected and
 * normal sizes and colours, then smooth-scrolls so the current tab sits scrollOffset pixels from
 * the left. notifyDataSetChanged must be called again whenever the adapter's pages change, because
 * the tabs are built only at that point.
 */
package com.zalletor.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.util.common.DimenUtil;

/**
 * A scrolling strip with a tab per page of a ViewPager: tapping a tab selects its page, and the
 * strip marks and scrolls to the pager's current page.
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's one direct child. Every tab is added here, so the child indexes double as
     * page positions.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private float selectedTextSize = 14f;
    private float normalTextSize = 14f;
    /**
     * Defaults to 0, which scrolls the current tab flush to the left edge.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Kept in a field so the same instance can be removed and added again, which keeps
     * setViewPager from stacking listeners.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateTabs(position);
        }
    };

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Removing before adding means a second setViewPager with the same pager still leaves
        // exactly one listener registered.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's page titles. */
    public void notifyDataSetChanged() {
        // Clears the old tabs first, so a rebuild replaces them instead of appending duplicates.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager with no adapter yields no tabs. updateTabs then finds no child at the current
        // index and skips the scroll.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = DimenUtil.dp2px(12);
        for (int i = 0; i < count; i++) {
            // Copied into a final local so each click listener keeps its own page index, not the
            // loop counter's last value.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Styles and scrolls to the pager's current page at once, since no page-selected event
        // fires for the page that is already showing.
        updateTabs(viewPager.getCurrentItem());
    }

    /**
     * Sizes are in sp. They are only read inside updateTabs, so new values show at the next page
     * selection or rebuild.
     */
    public void setTabTextSize(float selectedSize, float normalSize) {
        selectedTextSize = selectedSize;
        normalTextSize = normalSize;
    }

    /** Offset from the left edge at which the current tab is scrolled into view. */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTabView(int position) {
        return (TextView) tabsContainer.getChildAt(position);
    }

    /**
     * Exactly one tab is marked selected, the one whose index equals current. For example, with
     * three tabs and current 1, tab 1 gets the selected size and colour and tabs 0 and 2 get the
     * normal ones.
     */
    private void updateTabs(int current) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == current;
            tab.setSelected(selected);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
            tab.setTextColor(getResources().getColor(selected ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
        // Clamped at zero so a tab near the start never asks for a negative scroll. A tab whose
        // left edge is 300 px with an offset of 100 scrolls to 200, and one at 50 px scrolls to 0.
        View tab = tabsContainer.getChildAt(current);
        if (tab != null) {
            smoothScrollTo(Math.max(0, tab.getLeft() - scrollOffset), 0);
        }
    }
}
