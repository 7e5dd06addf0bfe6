/*
 * Thin EditText subclass used by the search boxes, adding nothing beyond its layout constructor.
 */
package com.zalletor.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The search boxes' EditText.
 */
public class CleanableEditText extends EditText {

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
