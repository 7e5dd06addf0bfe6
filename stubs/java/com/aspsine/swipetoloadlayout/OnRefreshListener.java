// Stand-in for the SwipeToLoadLayout library (not served by any registry here):
// callback fired when the user pulls a SwipeToLoadLayout down far enough to refresh.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
