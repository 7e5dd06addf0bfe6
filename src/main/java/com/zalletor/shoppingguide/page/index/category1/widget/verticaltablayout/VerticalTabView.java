/*
 * Abstract base for views in a vertical tab layout; subclasses must implement the Checkable
 * methods isChecked, setChecked and toggle.
 */
package com.zalletor.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class VerticalTabView extends FrameLayout implements Checkable {

  public VerticalTabView(Context context) {
    super(context);
  }
}
