/*
 * Robolectric tests of the launcher dashboard: its single entry, Up shown only below the root, the
 * app share chooser, and the landscape column count. Screens.launch and Screens.openIndex return
 * the activities under test, already created.
 */
package com.mivorio.dev623845.app693758;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void launcherListsTheGalleryAsRootScreen() {
	MainActivity launcher = Screens.launch();
	RecyclerView recycler = (RecyclerView)launcher.findViewById(R.id.recycler);
	// The activity_000 arrays hold a single entry, so exactly one row is bound.
	assertEquals(1, recycler.getChildCount());
	assertEquals("Wallpapers", ((TextView)recycler.getChildAt(0)).getText().toString());
	// A zero result after masking shows that the root screen never enabled DISPLAY_HOME_AS_UP.
	assertEquals(0, launcher.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
	// Default qualifiers are portrait, where the width is itself the shorter side, so the base
	// span of one stays.
	assertEquals(1, ((GridLayoutManager)recycler.getLayoutManager()).getSpanCount());
    }

    @Test
    public void tapOpensTheGalleryWithUp() {
	Gallery111486 index = Screens.openIndex().get();
	assertEquals("Wallpapers", index.getTitle().toString());
	assertTrue((index.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void shareOffersTheApp() {
	MainActivity launcher = Screens.launch();
	// clickMenuItem returns true only when the activity consumed the share item.
	assertTrue(shadowOf(launcher).clickMenuItem(R.id.share));
	Intent chooser = shadowOf(launcher).getNextStartedActivity();
	assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
	// The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
	Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	assertEquals(Intent.ACTION_SEND, send.getAction());
	// The text must carry the app name and the package name, the two arguments that share_app_text
	// is filled with.
	assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Islamic Wallpaper: https://play.google.com/store/apps/details?id=com.mivorio.dev623845.app693758"));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void landscapeFitsColumnsToTheShorterSide() {
	// 640 dp wide against a 360 dp reference: 2 columns of 320 dp come closest.
	RecyclerView recycler = (RecyclerView)Screens.launch().findViewById(R.id.recycler);
	assertEquals(2, ((GridLayoutManager)recycler.getLayoutManager()).getSpanCount());
	// A reattached list fits again from the base count, not from the fitted one.
	ViewGroup parent = (ViewGroup)recycler.getParent();
	// Removing and re-adding detaches and then reattaches the RecyclerView, so its layout manager
	// goes through attaching again.
	parent.removeView(recycler);
	parent.addView(recycler);
	assertEquals(2, ((GridLayoutManager)recycler.getLayoutManager()).getSpanCount());
    }
}
