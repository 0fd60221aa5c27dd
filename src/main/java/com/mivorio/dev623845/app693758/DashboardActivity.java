/*
 * Base activity for dashboard screens. It adds an always-visible share action to the options menu
 * and sends other menu items to OptionsMenuHandler. On create, a root screen hides its up arrow,
 * while any other screen looks up its own index in getActivityClasses. Subclasses decide whether
 * the screen is the root and whether a content ad banner is attached, and AdBanner.onScreenCreated
 * runs on every create.
 */
package com.mivorio.dev623845.app693758;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends MivorioRecyclerActivity {
    private ImageView logoView;
    /**
     * -1 means not computed or not found; root screens always keep -1.
     */
    int activityIndex;

    public DashboardActivity() {
	this.activityIndex = -1;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	MenuInflater menuInflater = getMenuInflater();
	if (menuInflater != null) {
	    menuInflater.inflate(R.menu.dashboard_options_menu, menu);
	}
	// SHOW_AS_ACTION_ALWAYS keeps share in the bar rather than the overflow.
	MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
	if (shareItem != null) {
	    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	    shareItem.setIcon(R.drawable.ic_share_black_24dp);
	}
	return super.onCreateOptionsMenu(menu);
    }

    protected abstract boolean isRootScreen();

    @Override
    public void onBackPressed() {
	super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
	super.onCreate(bundle);
	if (isRootScreen()) {
	    ActionBar supportActionBar = getSupportActionBar();
	    if (supportActionBar != null) {
		supportActionBar.setDisplayHomeAsUpEnabled(false);
	    }
	} else if (this.activityIndex == -1) {
	    // Find this activity's position among the dashboard's activity class names
	    String[] names = getActivityClasses();
	    String name = getClass().getName();
	    String packageName = getPackageName();
	    int count = names.length;
	    int index = -1;
	    for (int j = 0; j < count; j++) {
		// Entries are matched as the package name, a dot, then the entry, against the full class
		// name. If nothing matches, the index stays -1.
		if (name.equals(packageName + "." + names[j])) {
		    index = j;
		    break;
		}
	    }
	    this.activityIndex = index;
	}
	if (showsContentAd()) {
	    AdBanner.attach(this, findViewById(R.id.contentAdLayout));
	}
	AdBanner.onScreenCreated();
    }
    
    protected abstract boolean showsContentAd();

    @Override
    protected void onDestroy() {
	super.onDestroy();
	if (this.logoView != null) {
	    this.logoView.setImageDrawable(null);
	    this.logoView.setBackgroundDrawable(null);
	    this.logoView = null;
	}
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
	// Share starts the share intent here. Any other item goes to OptionsMenuHandler first and
	// reaches super only when that handler returns false.
	if (menuItem.getItemId() != R.id.share) {
	    if (!OptionsMenuHandler.handleItemSelected(this, menuItem)) {
		return super.onOptionsItemSelected(menuItem);
	    }
	    return true;
	}
	startActivity(DeviceUtils.createShareIntent(this));
	return true;
    }

    @Override
    protected void onPause() {
	super.onPause();
    }

    @Override
    protected void onResume() {
	super.onResume();
    }

    @Override
    protected void onStart() {
	super.onStart();
    }

    @Override
    protected void onStop() {
	super.onStop();
    }
}
