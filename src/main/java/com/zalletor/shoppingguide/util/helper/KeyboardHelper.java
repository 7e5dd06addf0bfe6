/*
 * Hides the soft keyboard for the window the view is attached to. The flags go straight to
 * hideSoftInputFromWindow, so for example 0 or HIDE_IMPLICIT_ONLY apply.
 */
package com.zalletor.shoppingguide.util.helper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {

    public static void hideKeyboard(View view, int flags) {
        InputMethodManager manager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }
}
