/*
 * Delivers a loaded photo to an ImageView only while the view's tag still equals the path this
 * callback was built for.
 */
package com.mivorio.dev637672.app751238;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Receives a loaded photo for an ImageView. The view's tag holds the path it waits for; a view
 * rebound to another photo meanwhile is left alone.
 */
public final class ThumbnailCallback {

	private final ImageView imageView;
	private final String path;

	public ThumbnailCallback(ImageView imageView, String path) {
		this.imageView = imageView;
		this.path = path;
	}

	public void onDrawableLoaded(BitmapDrawable drawable) {
		if (path.equals(imageView.getTag())) {
			imageView.setImageDrawable(drawable);
			// Clearing the tag marks the view as served, so a second delivery for the same path is
			// ignored.
			imageView.setTag(null);
		}
	}
}
