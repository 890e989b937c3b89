/*
 * Converts between screen pixels and density-independent pixels using the context's display
 * metrics.
 */
package com.prilatec.libs.utils;

import android.content.Context;

/** 屏幕尺寸换算 */
public class UIUtils {
    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthDp(Context context) {
        // The division truncates: 1080 px at density 2.75 gives 392 dp.
        return (int) (getScreenWidthInPx(context) / context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds half up: 150 dp at density 1.5 gives 225 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
