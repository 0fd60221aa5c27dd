/*
 * A Glide target for a bitmap that callers create per ImageView and asset path.
 * ThumbnailCache.getDrawable calls execute() on a cache miss, after the caller has tagged the view
 * with the path. Glide then calls onResourceReady once the decode finishes, and that fills both
 * the cache and, when still wanted, the view.
 */
package com.mivorio.dev623845.app693758;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads an asset through Glide into the ThumbnailCache, and shows it on the view if the view's
 * tag still names that asset, that is if the view was not bound to another one meanwhile.
 */
public class ImageLoadTask extends SimpleTarget<Bitmap> {
    private final ImageView imageView;
    private final String assetPath;

    public ImageLoadTask(ImageView imageView, String assetPath) {
	this.imageView = imageView;
	this.assetPath = assetPath;
    }

    void execute() {
	// Using the application context ties the request to the app, not to one screen's lifecycle, so
	// the load is not cleared when the hosting activity stops.
	Glide.with(imageView.getContext().getApplicationContext()).load("file:///android_asset/" + assetPath).asBitmap().into(this);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
	BitmapDrawable drawable = new BitmapDrawable(imageView.getResources(), bitmap);
	// The bitmap is cached before the tag check, so a result that arrives for a view now bound to
	// another asset still serves the next lookup of this path.
	ThumbnailCache.getInstance(imageView.getContext()).put(assetPath, drawable);
	if (assetPath.equals(imageView.getTag())) {
	    imageView.setImageDrawable(drawable);
	    // Clearing the tag marks the view as filled. A second callback for the same path then
	    // compares against null and leaves the image alone.
	    imageView.setTag(null);
	}
    }
}
