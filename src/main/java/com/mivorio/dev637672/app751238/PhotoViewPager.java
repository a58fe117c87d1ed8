/*
 * A ViewPager that adds only a package-visible reference to a photo view; it has no behaviour of
 * its own.
 */
package com.mivorio.dev637672.app751238;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The photo viewer's pager.
 */
public class PhotoViewPager extends ViewPager {

	View currentPhotoView;

	public PhotoViewPager(Context context) {
		super(context);
	}

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
