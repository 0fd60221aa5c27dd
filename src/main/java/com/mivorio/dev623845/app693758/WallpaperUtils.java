/*
 * Asks the package manager whether any activity handles "Set as" or the wallpaper picker, and
 * opens the picker through a chooser.
 */
package com.mivorio.dev623845.app693758;

import android.app.Activity;
import android.content.Intent;

public class WallpaperUtils {

    /**
     * True when some app takes an image through ACTION_ATTACH_DATA ("Set as").
     */
    public static boolean supportsSetAs() {
	return isHandled(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /**
     * True when some app offers the system's wallpaper picker.
     */
    public static boolean hasWallpaperChooser() {
	return isHandled(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    public static void showWallpaperChooser(Activity activity) {
	activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), activity.getString(R.string.set_as_chooser_title)));
    }

    private static boolean isHandled(Intent intent) {
	// Uses the application singleton, so it needs MivorioApplication.onCreate to have run first.
	// Flags of 0 count every matching activity, not only default ones.
	return !MivorioApplication.getInstance().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
