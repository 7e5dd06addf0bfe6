/*
 * Binds the six views HomePickFragment marks with @Bind from an inflated layout onto its fields
 * and nulls them again. ButterKnife.bind in the fragment's onCreateView calls bind, and
 * ButterKnife.unbind in onDestroyView calls unbind.
 */
package com.zalletor.shoppingguide.page.index.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app685616.R;

public class HomePickFragment$$ViewBinder<T extends HomePickFragment>
    implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    // The list comes from the id swipe_target as a plain RecyclerView. A missing id or a view of
    // another class makes findRequiredView or castView fail with the quoted field name rather than
    // leave the field null.
    target.recyclerNewsArrival =
        (RecyclerView) finder.castView(
            (View) finder.findRequiredView(source, R.id.swipe_target,
                "field 'recyclerNewsArrival'"), R.id.swipe_target, "field 'recyclerNewsArrival'");
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout,
        "field 'mSwipeToLoadLayout'");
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
  }

  /**
   * Every field set in bind is cleared here, so the fragment holds no views after onDestroyView;
   * the two lists must change together.
   */
  @Override public void unbind(T target) {
    target.recyclerNewsArrival = null;
    target.mSwipeToLoadLayout = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
