/*
 * Robolectric tests of Gallery111486_Content, a pager of photo pages. They cover the opening
 * position, swiping, caption toggling across pages and recreation, sharing through a copied file,
 * set-as-wallpaper, and the pinned theme style. Screens.openViewer(n) returns a controller for the
 * viewer opened at photo n, and these helpers read the pages and the started choosers from it.
 */
package com.mivorio.dev623845.app693758;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    private static View page(Gallery111486_Content viewer, int position) {
	// Reads a page through the adapter's fragments list. The page needs a view, which holds for
	// the current page and its neighbours.
	Fragment fragment = viewer.pagerAdapter.fragments.get(position).get();
	return fragment.getView();
    }

    private static String text(View page, int id) {
	return ((TextView)page.findViewById(id)).getText().toString();
    }

    private static Intent sharedOrSetIntent(Gallery111486_Content viewer) {
	// Fails unless the last started activity is a chooser, then returns the intent wrapped inside
	// it.
	Intent chooser = shadowOf(viewer).getNextStartedActivity();
	assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
	return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void opensAtThePassedPhotoAndSwipesToTheNext() {
	Gallery111486_Content viewer = Screens.openViewer(2).get();
	assertEquals(2, viewer.pager.getCurrentItem());
	assertEquals("Gold", text(page(viewer, 2), R.id.title));
	viewer.pager.setCurrentItem(3);
	// Flushes the main looper so the page change made by setCurrentItem completes.
	Screens.idle();
	assertEquals("Maroon", text(page(viewer, 3), R.id.title));
	assertEquals("A maroon placeholder photo", text(page(viewer, 3), R.id.caption));
    }

    @Test
    public void captionsToggleOnEveryLivePageAndSurviveRecreation() {
	ActivityController<Gallery111486_Content> controller = Screens.openViewer(1);
	assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.captions));
	// With the viewer at position 1, pages 0 to 2 are live: the current page plus one neighbour on
	// each side, the ViewPager default.
	for (int position = 0; position < 3; position++) {
	    assertEquals(View.INVISIBLE, page(controller.get(), position).findViewById(R.id.caption_panel).getVisibility());
	}
	// Recreation rebuilds the fragments from their saved arguments, so the hidden caption flag
	// must come back from there.
	controller.recreate();
	Screens.idle();
	assertEquals(View.INVISIBLE, page(controller.get(), 1).findViewById(R.id.caption_panel).getVisibility());
	shadowOf(controller.get()).clickMenuItem(R.id.captions);
	// Toggling again shows captions on a neighbour page too, not only on the current one.
	assertEquals(View.VISIBLE, page(controller.get(), 2).findViewById(R.id.caption_panel).getVisibility());
    }

    @Test
    public void shareFromMenuAndLongPressSendsACopyThroughTheFileProvider() throws Exception {
	Gallery111486_Content viewer = Screens.openViewer(0).get();
	assertTrue(shadowOf(viewer).clickMenuItem(R.id.share));
	Uri uri = sharedOrSetIntent(viewer).getParcelableExtra(Intent.EXTRA_STREAM);
	// The URI belongs to the app's file provider, not the asset provider, because the viewer
	// shares a copy.
	assertEquals("com.mivorio.dev623845.app693758.provider", uri.getAuthority());
	// The copy sits in the files directory under the URI's last segment and must be complete.
	assertEquals(6628, new File(viewer.getFilesDir(), uri.getLastPathSegment()).length());
	assertTrue(viewer.onContextItemSelected(Screens.longPress(page(viewer, 0).findViewById(R.id.photo), 3)));
	// Long-press item 3 shares as well, starting ACTION_SEND in a chooser.
	assertEquals(Intent.ACTION_SEND, sharedOrSetIntent(viewer).getAction());
	// With no folder to copy into, the menu's share starts nothing and the screen stays up.
	File filesDir = viewer.getFilesDir();
	// Empties the files directory so that it can be removed.
	for (File file : filesDir.listFiles()) {
	    file.delete();
	}
	// Putting a plain file where the files directory was makes creating the copy fail.
	filesDir.delete();
	assertTrue(filesDir.createNewFile());
	assertTrue(shadowOf(viewer).clickMenuItem(R.id.share));
	assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void setAsWallpaperFromLongPressAndMenuOffersSetAs() {
	Gallery111486_Content viewer = Screens.openViewer(3).get();
	// Long-press item 1 sets the photo as wallpaper, and the write permission is requested before
	// any chooser starts.
	assertTrue(viewer.onContextItemSelected(Screens.longPress(page(viewer, 3).findViewById(R.id.photo), 1)));
	ShadowActivity.PermissionsRequest request = shadowOf(viewer).getLastRequestedPermission();
	assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
	shadowOf(viewer.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	// Delivering the grant lets the set-as request continue to the "Set as" chooser.
	viewer.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
	assertEquals(Intent.ACTION_ATTACH_DATA, sharedOrSetIntent(viewer).getAction());
	// With the permission now held, the menu path goes straight to the chooser.
	assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));
	assertEquals(Intent.ACTION_ATTACH_DATA, sharedOrSetIntent(viewer).getAction());
    }

    @Test
    public void stylesFollowTheThemeSettingAndTheViewerPinsThem() {
	Gallery111486_Content viewer = Screens.openViewer(0).get();
	// The viewer uses a pinned style while the grid keeps the unpinned one from
	// OptionsMenuHandler.getThemeId. Both are no-image styles, because the theme setting is not
	// background_image.
	assertEquals(R.style.DetailOverrides_PinnedNoImage, viewer.getThemeResId());
	assertEquals(R.style.DetailOverrides_UnpinnedNoImage, Screens.openIndex().get().getThemeResId());
    }
}
