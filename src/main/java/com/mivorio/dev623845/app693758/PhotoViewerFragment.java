/*
 * Each page keeps its asset path, texts and caption flag in its arguments Bundle, which outlives
 * recreation; the cache passed to newInstance lives only in a field. onCreateView fills the texts,
 * applies the caption flag without animation and loads the photo through ThumbnailCache.
 * setCaptionVisible may be called before or after the view exists.
 */
package com.mivorio.dev623845.app693758;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, with its title and caption over it. The photo takes
 * long presses for the activity's context menu.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ASSET_PATH = "assetPath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTION_VISIBLE = "captionVisible";
    private ThumbnailCache thumbnailCache;
    /**
     * Set only between onCreateView and onDestroyView. setCaptionVisible uses it to tell whether
     * there is a view to update.
     */
    private View captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionVisible, ThumbnailCache thumbnailCache) {
	Bundle arguments = new Bundle();
	arguments.putString(ASSET_PATH, assetPath);
	arguments.putString(TITLE, title);
	arguments.putString(CAPTION, caption);
	arguments.putBoolean(CAPTION_VISIBLE, captionVisible);
	PhotoViewerFragment fragment = new PhotoViewerFragment();
	fragment.setArguments(arguments);
	fragment.thumbnailCache = thumbnailCache;
	return fragment;
    }

    /**
     * Kept in the arguments, so it holds until the view exists and when the page is restored.
     */
    public void setCaptionVisible(boolean visible, boolean animate) {
	// getArguments() is non-null for pages built by newInstance, which always sets a Bundle.
	getArguments().putBoolean(CAPTION_VISIBLE, visible);
	if (captionPanel != null) {
	    showCaption(animate);
	}
    }

    private void showCaption(boolean animate) {
	boolean visible = getArguments().getBoolean(CAPTION_VISIBLE);
	// INVISIBLE, unlike GONE, keeps the panel's space in the layout.
	captionPanel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	if (animate) {
	    // Fades in when shown and out when hidden, over the platform's short animation time.
	    AlphaAnimation fade = visible ? new AlphaAnimation(0F, 1F) : new AlphaAnimation(1F, 0F);
	    fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
	    captionPanel.startAnimation(fade);
	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	Bundle arguments = getArguments();
	View view = inflater.inflate(R.layout.photo_page, container, false);
	captionPanel = view.findViewById(R.id.caption_panel);
	((TextView)view.findViewById(R.id.title)).setText(arguments.getString(TITLE));
	((TextView)view.findViewById(R.id.caption)).setText(arguments.getString(CAPTION));
	// The stored flag is applied at once, because animating here would fade in every page as it is
	// created.
	showCaption(false);
	ImageView photo = view.findViewById(R.id.photo);
	registerForContextMenu(photo);
	// Loaded as the index loads its thumbnails; a restored page has no cache handed in.
	if (thumbnailCache == null) {
	    // The cache is shared process-wide, so a recreated page reaches the same entries the
	    // original page used.
	    thumbnailCache = ThumbnailCache.getInstance(getActivity());
	}
	String assetPath = arguments.getString(ASSET_PATH);
	// The tag records which asset this view is waiting for, so ImageLoadTask shows its bitmap only
	// if the tag still matches when the load ends.
	photo.setTag(assetPath);
	// On a hit the drawable comes back at once. On a miss getDrawable starts the task and returns
	// null, and the task fills the view later.
	BitmapDrawable drawable = thumbnailCache.getDrawable(assetPath, new ImageLoadTask(photo, assetPath));
	if (drawable != null) {
	    photo.setImageDrawable(drawable);
	    // Clears the tag the same way ImageLoadTask does after filling a view, so the view reads
	    // as filled.
	    photo.setTag(null);
	}
	return view;
    }

    @Override
    public void onDestroyView() {
	super.onDestroyView();
	// Dropping the reference lets the old view be collected, and makes setCaptionVisible only
	// store the flag until the next onCreateView.
	captionPanel = null;
    }
}
