/*
 * Builds the app's share chooser and checks whether this device can set a wallpaper.
 * isWallpaperUnsupported reads MivorioApplication.getInstance(), so it works only after the
 * Application's onCreate has run.
 */
package com.mivorio.dev623845.app693758;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class DeviceUtils {

    /**
     * A chooser around a text that names the app and links to its store page.
     */
    public static Intent createShareIntent(Context context) {
	Intent intent = new Intent(Intent.ACTION_SEND);
	intent.setType("text/plain");
	// The share_app_text resource takes two format arguments, in this order: the app name, then
	// the package name.
	intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_text, context.getString(R.string.app_name), context.getPackageName()));
	return Intent.createChooser(intent, context.getString(R.string.share_using));
    }

    /**
     * True when the device can't, or may not, set a wallpaper.
     */
    public static boolean isWallpaperUnsupported() {
	WallpaperManager wallpaperManager = WallpaperManager.getInstance(MivorioApplication.getInstance());
	// Each check runs only on the API level that added it: M for isWallpaperSupported, N for
	// isSetWallpaperAllowed. On older devices that check falls through to false, which means
	// supported.
	return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !wallpaperManager.isWallpaperSupported())
		|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !wallpaperManager.isSetWallpaperAllowed());
    }
}
