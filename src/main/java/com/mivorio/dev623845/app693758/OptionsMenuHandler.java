/*
 * Shared options-menu and theme logic for MivorioActivity. Up closes the current screen, and the
 * theme setting picks one of two unpinned styles.
 */
package com.mivorio.dev623845.app693758;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;

public class OptionsMenuHandler {

    /**
     * Up finishes the screen; every other item is left to the caller.
     */
    public static boolean handleItemSelected(Activity activity, MenuItem menuItem) {
	if (menuItem.getItemId() == android.R.id.home) {
	    activity.finish();
	    return true;
	}
	return false;
    }

    /**
     * The unpinned DetailOverrides style for the theme setting.
     */
    public static int getThemeId(Context context) {
	// Any other setting, "none" included, falls through to the no-image style.
	if (MivorioActivity.SettingsHelper.check(context, "background_image")) {
	    return R.style.DetailOverrides_UnpinnedWithBackgroundImage;
	}
	return R.style.DetailOverrides_UnpinnedNoImage;
    }
}
