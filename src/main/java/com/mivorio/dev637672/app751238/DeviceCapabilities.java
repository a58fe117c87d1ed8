/*
 * Static device queries made through the stored application context, plus the app's share chooser.
 */
package com.mivorio.dev637672.app751238;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Build;

public final class DeviceCapabilities {

	public static boolean isTablet() {
		return DeviceUtils.shouldAutoSizeColumns(MivorioApplication.getAppContext());
	}

	public static boolean isWallpaperUnsupported() {
		// isWallpaperSupported exists only from API 23 (M), so older devices count as supporting
		// wallpaper; it also needs MivorioApplication.onCreate to have run.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& !WallpaperManager.getInstance(MivorioApplication.getAppContext()).isWallpaperSupported();
	}

	/**
	 * A chooser over a text that names the app and its store page.
	 */
	public static Intent createShareIntent(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The app name, a space, then a market link to this package; DashboardTest expects exactly
		// this text.
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
				+ " market://details?id=" + activity.getPackageName());
		return Intent.createChooser(intent, activity.getString(R.string.share_using));
	}
}
