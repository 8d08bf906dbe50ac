/*
 * Scales dp by the display density and rounds: 10 dp at density 2.75 gives 27.5 + 0.5, truncated
 * to 28 px.
 */
package com.syvitec.cmm.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DimensionsUtils {
    public static int dp2px(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
