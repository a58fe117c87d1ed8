/*
 * Reads display facts from a context's resources.
 */
package com.mivorio.dev637672.app751238;

import android.content.Context;
import android.content.res.Configuration;

public final class DeviceUtils {

	public static int getDensityDpi(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	/**
	 * Columns follow the density on a large or larger screen.
	 */
	public static boolean shouldAutoSizeColumns(Context context) {
		// The mask keeps only the size class; since small < normal < large < xlarge, the
		// comparison is true for large and xlarge.
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
