/*
 * Converts dp to whole pixels at the app's display density, rounding half up: 5 dp at density 1.5
 * gives 7.5 + 0.5, which truncates to 8.
 */
package com.zalletor.shoppingguide.util.common;

import com.zalletor.shoppingguide.ShoppingGuideApp;

public class DimenUtil {

    public static int dp2px(double dp) {
        float density = ShoppingGuideApp.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }
}
