/*
 * Content provider that serves files from the app's assets, addressed by the URI path without its
 * leading slash and always typed as image/jpeg. Both open methods return AssetManager.openFd
 * results and turn any IOException into a FileNotFoundException with a localized message. query
 * returns a single metadata row. Writes do nothing: insert returns null, and delete and update
 * return 0. onCreate must run before any other call because it sets assetManager.
 */
package com.mivorio.dev623845.app693758;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    private AssetManager assetManager;

    /**
     * Formats the application's string resource with the URI as its argument.
     */
    private static String getOpenErrorMessage(Uri uri) {
	return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
	return 0;
    }

    @Override
    public String getType(Uri uri) {
	return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
	return null;
    }

    @Override
    public boolean onCreate() {
	this.assetManager = getContext().getAssets();
	return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
	// Dropping the first character removes the leading slash, so a URI path of /photos/a.jpg opens
	// the asset photos/a.jpg. openFd throws for compressed assets, and the caller sees this as
	// FileNotFoundException.
	String assetPath = uri.getPath().substring(1);
	if (assetPath == null) {
	    throw new FileNotFoundException(getOpenErrorMessage(uri));
	}
	try {
	    return this.assetManager.openFd(assetPath);
	} catch (IOException e) {
	    throw new FileNotFoundException(getOpenErrorMessage(uri));
	}
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
	return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle bundle) throws FileNotFoundException {
	// Same lookup as openAssetFile; the MIME filter and the options bundle are ignored.
	String assetPath = uri.getPath().substring(1);
	if (assetPath == null) {
	    throw new FileNotFoundException(getOpenErrorMessage(uri));
	}
	try {
	    return this.assetManager.openFd(assetPath);
	} catch (IOException e) {
	    throw new FileNotFoundException(getOpenErrorMessage(uri));
	}
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
	String assetPath = uri.getPath().substring(1);
	// The length comes from opening and closing a descriptor. A failed open leaves it at 0, and so
	// does an empty asset.
	long length = 0;
	if (assetPath != null) {
	    try {
		AssetFileDescriptor descriptor = this.assetManager.openFd(assetPath);
		if (descriptor != null) {
		    length = descriptor.getLength();
		}
		if (descriptor != null) {
		    descriptor.close();
		}
	    } catch (IOException unused) {
	    }
	}
	// The size column is only reported when the asset's length is known
	String[] columns = length == 0 ? new String[]{"_display_name", "mime_type", "_data"} : new String[]{"_display_name", "_size", "mime_type", "_data"};
	MatrixCursor matrixCursor = new MatrixCursor(columns);
	// The display name and _data are both the last path segment, so photos/a.jpg gives a.jpg. The
	// projection, selection and sort order are ignored.
	Object[] row = length == 0 ? new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()} : new Object[]{uri.getLastPathSegment(), length, "image/jpeg", uri.getLastPathSegment()};
	matrixCursor.addRow(row);
	return matrixCursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
	return 0;
    }
}
