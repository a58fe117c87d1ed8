/*
 * Asks the package manager whether any activity takes set-as or set-wallpaper intents, and opens
 * the wallpaper picker.
 */
package com.mivorio.dev637672.app751238;

import android.app.Activity;
import android.content.Intent;

public final class WallpaperHelper {

	/**
	 * Whether an app takes images through the set-as (ATTACH_DATA) chooser.
	 */
	public static boolean supportsSetAs() {
		return resolves(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
	}

	public static boolean hasWallpaperPicker() {
		return resolves(new Intent(Intent.ACTION_SET_WALLPAPER));
	}

	public static void openWallpaperPicker(Activity activity) {
		// Throws ActivityNotFoundException when nothing handles the action; hasWallpaperPicker can
		// check first.
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}

	private static boolean resolves(Intent intent) {
		// Flag 0 matches activities without the default category as well; needs the application
		// context to be set.
		return !MivorioApplication.getAppContext().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}
}
