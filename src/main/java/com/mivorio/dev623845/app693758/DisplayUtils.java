/*
 * Compares the display's current width with its shorter side to tell landscape-like layouts from
 * portrait ones.
 */
package com.mivorio.dev623845.app693758;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    /**
     * True when the display is wider than its reference width, as in landscape.
     */
    public static boolean shouldFitColumns(Context context) {
	// A square display gives false. For example, 1920x1080 held in landscape gives 1920 > 1080, so
	// the result is true.
	return context.getResources().getDisplayMetrics().widthPixels > getReferenceWidth(context);
    }

    /**
     * The shorter side of the display, in px.
     */
    public static int getReferenceWidth(Context context) {
	DisplayMetrics metrics = context.getResources().getDisplayMetrics();
	return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
