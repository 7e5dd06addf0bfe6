/*
 * Moves the view by its translation to follow the finger. Raw screen coordinates are used because
 * view-local ones would shift as the view itself moves.
 */
package com.zalletor.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A floating view that the user can drag around its parent.
 */
public class DragFloatView extends FrameLayout {

    private float lastX;
    private float lastY;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Returning true claims the gesture so the move events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only the change since the last event is added. For example, a down at raw x 100
                // followed by a move to 130 adds 30 to the translation.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                // Up, cancel and other actions go to FrameLayout's handling, so they do not move
                // the view.
                return super.onTouchEvent(event);
        }
    }
}
