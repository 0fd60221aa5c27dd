/*
 * Subclasses supply the title, content layout and class list. onCreate picks the theme before
 * super.onCreate runs. initLayout is left for the subclass to call once the base onCreate has
 * returned, as MivorioRecyclerActivity does. Menu selections go first to OptionsMenuHandler, so Up
 * finishes every screen that does not handle it itself.
 */
package com.mivorio.dev623845.app693758;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen: applies the theme that the theme setting picks, shows Up on all but the
 * home screen, and lays out the subclass's content with its title.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    public static class SettingsHelper {
	/**
	 * True when the app's theme setting equals the given value.
	 */
	public static boolean check(Context context, String setting) {
	    // The setting comes from the theme_setting string resource. A null argument throws here,
	    // because equals is called on it.
	    return setting.equals(context.getString(R.string.theme_setting));
	}
    }

    protected abstract String getActivityType();

    /**
     * True keeps the application theme instead of getThemeStyle().
     */
    protected abstract boolean checkSettings();

    public abstract String[] getActivityClasses();

    protected abstract String getActivityTitle();

    protected abstract void setContentLayout();

    protected boolean isHomeActivity() {
	return false;
    }

    protected int getThemeStyle() {
	return OptionsMenuHandler.getThemeId(this);
    }

    protected void initLayout() {
	setContentLayout();
	setTitle(getActivityTitle());
    }

    public void refreshAds() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
	// setTheme must run before super.onCreate and before any view is inflated; otherwise the views
	// keep the theme from the manifest.
	if (!checkSettings()) {
	    setTheme(getThemeStyle());
	}
	super.onCreate(bundle);
	ActionBar supportActionBar = getSupportActionBar();
	// getSupportActionBar returns null under a theme without an action bar. The home screen skips
	// Up because it has no parent screen to return to.
	if (supportActionBar != null && !isHomeActivity()) {
	    supportActionBar.setDisplayHomeAsUpEnabled(true);
	}
    }

    @Override
    protected void onResume() {
	super.onResume();
	// refreshAds is empty here. Subclasses can override it to reload ads each time the screen
	// returns to the foreground.
	refreshAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
	return OptionsMenuHandler.handleItemSelected(this, menuItem) || super.onOptionsItemSelected(menuItem);
    }
}
