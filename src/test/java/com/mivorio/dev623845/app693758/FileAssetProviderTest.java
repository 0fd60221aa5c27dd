/*
 * Queries the content provider that serves packaged assets by path. It checks the MIME type, the
 * length through both the plain and the typed descriptor call, and the OpenableColumns row, and
 * then how a path with no asset behaves.
 */
package com.mivorio.dev623845.app693758;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    /**
     * Everything after this trailing slash is taken as the asset path inside the package.
     */
    private static final String AUTHORITY = "content://com.mivorio.dev623845.app693758.provider.FileAssetProvider/";
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void servesAnAssetByItsPath() throws Exception {
	Uri uri = Uri.parse(AUTHORITY + "Gallery111486/gallery_693758_623845_111486/thumb_1.jpg");
	assertEquals("image/jpeg", resolver.getType(uri));
	AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(uri, "r");
	// The descriptor must report the whole file's length, not a partial or unknown one.
	assertEquals(1028, descriptor.getLength());
	descriptor.close();
	descriptor = resolver.openTypedAssetFileDescriptor(uri, "image/*", null);
	assertEquals(1028, descriptor.getLength());
	descriptor.close();
	Cursor cursor = resolver.query(uri, null, null, null, null);
	assertTrue(cursor.moveToFirst());
	// The display name is the last segment of the path.
	assertEquals("thumb_1.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
	assertEquals(1028, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
    }

    @Test
    public void aMissingAssetIsNotFoundAndHasNoSize() throws Exception {
	Uri uri = Uri.parse(AUTHORITY + "missing.jpg");
	try {
	    resolver.openAssetFileDescriptor(uri, "r");
	    fail();
	} catch (FileNotFoundException e) {
	    // The test pins the exact message, with the full URI in it.
	    assertEquals("Unable to open file: " + uri, e.getMessage());
	}
	// A query for a missing asset still returns a row, only without a SIZE column.
	Cursor cursor = resolver.query(uri, null, null, null, null);
	assertTrue(cursor.moveToFirst());
	// getColumnIndex gives -1 for a column the cursor does not have.
	assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
    }
}
