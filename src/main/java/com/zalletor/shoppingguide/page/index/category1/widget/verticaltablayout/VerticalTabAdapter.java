/*
 * Supplies a vertical tab layout with a position count, the group or child item at each position,
 * and each group's child count.
 */
package com.zalletor.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface VerticalTabAdapter {
  int getCount();

  int getChildCount(int groupIndex);

  VerticalTabData.VerticalTabGroup getGroup(int position);

  VerticalTabData.VerticalTabChild getChild(int position);

    int getGroupIndex(int position);

}
