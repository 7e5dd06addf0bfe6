/*
 * Looks up the eight views that HomeCategoryFragment marks with @Bind in an inflated layout, casts
 * each one to its field's type and stores it on the fragment. unbind clears them again.
 * ButterKnife.bind(this, view) in the fragment's onCreateView runs bind, and
 * ButterKnife.unbind(this) in onDestroyView runs unbind, so the fields hold views only between
 * those two calls.
 */
package com.zalletor.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zalletor.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public class HomeCategoryFragment$$ViewBinder<T extends HomeCategoryFragment>
    implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    // If the id is absent from source, findRequiredView fails with the quoted field description;
    // castView fails the same way if the view is not of the cast type. So a layout that lacks one
    // of these ids, or uses another widget class for it, stops binding rather than leaving the
    // field null.
    target.recyclerGoodsList =
        (BetterRecyclerView) finder.castView(
            (View) finder.findRequiredView(source, R.id.swipe_target,
                "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout,
        "field 'mSwipeToLoadLayout'");
    target.orderView = (GoodsListOrderByView) finder.castView((View) finder.findRequiredView(source,
        R.id.order_view_today_category, "field 'orderView'"), R.id.order_view_today_category,
        "field 'orderView'");
    target.imageErrorReminder =
        (ImageView) finder.castView(
            (View) finder.findRequiredView(source, R.id.image_error_reminder,
                "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.tvErrorReminder =
        (TextView) finder.castView(
            (View) finder.findRequiredView(source, R.id.tv_error_reminder,
                "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.btnErrorReload =
        (Button) finder.castView(
            (View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"),
            R.id.btn_error_reload, "field 'btnErrorReload'");
    target.linearErrorReload =
        (LinearLayout) finder.castView(
            (View) finder.findRequiredView(source, R.id.linear_error_reload,
                "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearLoading =
        (LinearLayout) finder.castView(
            (View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"),
            R.id.linear_loading, "field 'linearLoading'");
  }

  /**
   * Every field set in bind is nulled here, so the fragment keeps no reference to the destroyed
   * view tree, and the two lists must be changed together.
   */
  @Override public void unbind(T target) {
    target.recyclerGoodsList = null;
    target.mSwipeToLoadLayout = null;
    target.orderView = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.linearLoading = null;
  }
}
