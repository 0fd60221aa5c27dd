/*
 * A lazily built singleton around an LruCache whose limit is in bytes. A lookup that misses starts
 * the given ImageLoadTask, and that task later writes the decoded drawable back through put.
 */
package com.mivorio.dev623845.app693758;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * The process's cache of loaded photos and thumbnails, by asset path, holding up to an eighth of
 * the app's memory class.
 */
public class ThumbnailCache {
    private static ThumbnailCache instance;
    private final LruCache<String, BitmapDrawable> drawables;

    private ThumbnailCache(int maxBytes) {
	drawables = new LruCache<String, BitmapDrawable>(maxBytes) {
	    @Override
	    protected int sizeOf(String assetPath, BitmapDrawable drawable) {
		// Entries are measured in bytes to match the byte limit given to LruCache, so eviction
		// follows bitmap memory, not entry count.
		return drawable.getBitmap().getByteCount();
	    }
	};
    }

    public static synchronized ThumbnailCache getInstance(Context context) {
	if (instance == null) {
	    int memoryClass = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
	    // For example, a memory class of 128 gives 128 * 1024 * 1024 / 8 = 16777216 bytes. The
	    // context matters only on the first call, since later calls return the same instance.
	    instance = new ThumbnailCache(memoryClass * 1024 * 1024 / 8);
	}
	return instance;
    }

    /**
     * The cached drawable, or null after starting the task, which loads and caches it.
     */
    public BitmapDrawable getDrawable(String assetPath, ImageLoadTask task) {
	BitmapDrawable drawable = drawables.get(assetPath);
	if (drawable == null) {
	    task.execute();
	}
	// Returning null tells the caller the task is running and will fill the view itself.
	return drawable;
    }

    void put(String assetPath, BitmapDrawable drawable) {
	drawables.put(assetPath, drawable);
    }
}
