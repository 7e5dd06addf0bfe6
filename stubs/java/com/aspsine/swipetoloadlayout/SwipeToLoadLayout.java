// Stand-in for the SwipeToLoadLayout library (not served by any registry here):
// a container around one content child (id "swipe_target" in most layouts) that supports pull-to-refresh.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private static final float REFRESH_DISTANCE_DP = 48f;

    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private boolean refreshEnabled = true;
    private OnTouchListener touchListener;
    /** Set when refresh is turned off; the rest of that gesture then never refreshes. */
    private boolean gestureBlocked;
    private boolean refreshing;
    private boolean dragging;
    private float initialDownY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The touch listener sees every event that reaches this layout, also those its content handles. */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        // Held here instead of being passed to View, so it runs before the children see each
        // event; in Android a ViewGroup's OnTouchListener runs only when no child takes the event.
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null && touchListener.onTouch(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        if (!enabled) {
            gestureBlocked = true;
            endDrag();
        }
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /** true: enters the refreshing state and notifies the listener (if enabled); false: ends it. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            this.refreshing = false;
            endDrag();
            return;
        }
        if (!refreshEnabled || this.refreshing) {
            return;
        }
        this.refreshing = true;
        // The listener runs at once inside this call; the library first scrolls its header view to
        // the refreshing position.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the first child counts, whatever its id; the library finds its content, header and
        // footer views by the ids swipe_target, swipe_refresh_header and swipe_load_more_footer.
        View content = getChildAt(0);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        if (content != null && content.getVisibility() != GONE) {
            content.measure(shrink(widthMeasureSpec, horizontalPadding), shrink(heightMeasureSpec, verticalPadding));
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width + horizontalPadding, widthMeasureSpec),
                resolveSize(height + verticalPadding, heightMeasureSpec));
    }

    private static int shrink(int measureSpec, int padding) {
        int size = Math.max(0, MeasureSpec.getSize(measureSpec) - padding);
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.getMode(measureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        if (content != null && content.getVisibility() != GONE) {
            content.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + content.getMeasuredWidth(),
                    getPaddingTop() + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleTouch(ev, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return handleTouch(ev, true);
    }

    private boolean handleTouch(MotionEvent ev, boolean ownEvent) {
        View content = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            gestureBlocked = false;
        }
        if (!isEnabled() || !refreshEnabled || gestureBlocked || refreshing || content == null) {
            if (dragging) {
                endDrag();
            }
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                dragging = false;
                return ownEvent;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialDownY;
                if (!dragging && dy > touchSlop && !content.canScrollVertically(-1)) {
                    dragging = true;
                }
                if (dragging && ownEvent) {
                    content.setTranslationY(Math.max(0f, dy) / 2f);
                }
                return dragging || ownEvent;
            case MotionEvent.ACTION_UP:
                boolean release = dragging
                        && ev.getY() - initialDownY >= REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density;
                endDrag();
                if (release) {
                    setRefreshing(true);
                }
                return release;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return false;
            default:
                return dragging;
        }
    }

    private void endDrag() {
        dragging = false;
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationY(0f);
        }
    }
}
