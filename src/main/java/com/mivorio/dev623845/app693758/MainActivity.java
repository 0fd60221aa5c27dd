/*
 * Launcher screen. It returns true from the root and home hooks, so it shows no Up arrow. It keeps
 * the application theme only when the theme setting is "none", and it reads its title and the
 * class list from resources.
 */
package com.mivorio.dev623845.app693758;

/**
 * The launcher: the root dashboard of the app's screens.
 */
public class MainActivity extends DashboardActivity {

    @Override
    protected boolean isRootScreen() {
	return true;
    }

    @Override
    protected boolean showsContentAd() {
	return true;
    }

    @Override
    protected boolean isHomeActivity() {
	return true;
    }

    @Override
    protected String getActivityType() {
	return "Dashboard";
    }

    @Override
    protected boolean checkSettings() {
	return SettingsHelper.check(this, "none");
    }

    @Override
    public String[] getActivityClasses() {
	return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitle() {
	return getString(R.string.app_name);
    }
}
