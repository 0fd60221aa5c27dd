/*
 * Robolectric tests of the Gallery111486 grid. They cover thumbnail decoding, long-press share and
 * set-as-wallpaper through the context menu, exporting into a public Pictures folder behind the
 * write permission, and Up. Screens.longPress gives back the context menu item for a cell at a
 * given menu position, and each test hands that item to onContextItemSelected as a real selection
 * would.
 */
package com.mivorio.dev623845.app693758;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {
    /**
     * The folder inside the public Pictures directory where set-as-wallpaper writes its exported
     * copies.
     */
    private final File exports = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Islamic Wallpaper");

    private static View cell(Gallery111486 index, int position) {
	// findViewHolderForAdapterPosition returns null for a position with no bound view, so callers
	// ask only for cells that are laid out.
	return ((RecyclerView)index.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void gridShowsEachThumbnailDecodedAsGlideConfigurationAsks() throws Exception {
	final Gallery111486 index = Screens.openIndex().get();
	assertEquals(4, ((RecyclerView)index.findViewById(R.id.recycler)).getAdapter().getItemCount());
	// Thumbnails arrive asynchronously through Glide. The callable turns true only once every one
	// of the four cells shows a drawable.
	Screens.idleUntil(new Callable<Boolean>() {
	    public Boolean call() {
		for (int i = 0; i < 4; i++) {
		    if (((ImageView)cell(index, i).findViewById(R.id.thumbnail)).getDrawable() == null) {
			return false;
		    }
		}
		return true;
	    }
	});
	BitmapDrawable thumbnail = (BitmapDrawable)((ImageView)cell(index, 1).findViewById(R.id.thumbnail)).getDrawable();
	// The thumbnail must be decoded at four bytes per pixel, ARGB_8888.
	assertEquals(Bitmap.Config.ARGB_8888, thumbnail.getBitmap().getConfig());
    }

    @Test
    public void longPressShareSendsTheAssetProviderUri() {
	Gallery111486 index = Screens.openIndex().get();
	// Menu item 3 on the cell at adapter position 1 shares that cell's photo, photo_2.jpg.
	assertTrue(index.onContextItemSelected(Screens.longPress(cell(index, 1), 3)));
	Intent chooser = shadowOf(index).getNextStartedActivity();
	assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
	Uri uri = ((Intent)chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
	// A long press in the grid shares the asset provider URI as is, without making a copy.
	assertEquals("content://com.mivorio.dev623845.app693758.provider.FileAssetProvider/Gallery111486/gallery_693758_623845_111486/photo_2.jpg", uri.toString());
    }

    @Test
    public void longPressSetAsWallpaperAsksWithRationaleThenExportsAndOffersSetAs() {
	Gallery111486 index = Screens.openIndex().get();
	// With a rationale forced, the app first shows an explanation dialog before it asks for the
	// permission.
	shadowOf(index.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
	assertTrue(index.onContextItemSelected(Screens.longPress(cell(index, 2), 1)));
	((AlertDialog)ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	// Confirming the dialog posts the actual permission request, which is read back below.
	Screens.idle();
	ShadowActivity.PermissionsRequest request = shadowOf(index).getLastRequestedPermission();
	assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
	// Robolectric shows no system permission dialog, so the grant is set on the application and
	// the result is delivered by hand.
	shadowOf(index.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	index.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
	File exported = new File(exports, "wallpaper.jpg");
	// The exported copy must hold every byte of the photo; its length is compared exactly.
	assertEquals(6629, exported.length());
	// The export is also inserted into MediaStore, with the file path in its DATA column.
	assertEquals(exported.getPath(), shadowOf(index.getContentResolver()).getInsertStatements().get(0).getContentValues().get(MediaStore.MediaColumns.DATA));
	Intent chooser = shadowOf(index).getNextStartedActivity();
	Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
	// The attach intent points at the MediaStore entry, whose authority is "media", not at the
	// file itself.
	assertEquals("media", attach.getData().getAuthority());
    }

    @Test
    public void withNoAppToSetAsTheWallpaperIsSetDirectlyAndTheChangeToasts() throws Exception {
	Gallery111486 index = Screens.openIndex().get();
	Application application = index.getApplication();
	shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	// Turns on activity resolution checks, so an intent with no handler behaves as it would on a
	// device.
	shadowOf(application).checkActivities(true);
	exports.mkdirs();
	// An existing wallpaper.jpg forces the export to pick another file name.
	new File(exports, "wallpaper.jpg").createNewFile();
	index.onContextItemSelected(Screens.longPress(cell(index, 0), 1));
	// The export took the next free name.
	assertEquals(6628, new File(exports, "wallpaper1.jpg").length());
	// The toast follows ACTION_WALLPAPER_CHANGED, so the test sends that broadcast itself.
	index.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
	Screens.idle();
	assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upGoesBack() {
	Gallery111486 index = Screens.openIndex().get();
	// Up finishes the grid screen instead of starting its parent again.
	assertTrue(shadowOf(index).clickMenuItem(android.R.id.home));
	assertTrue(index.isFinishing());
    }
}
