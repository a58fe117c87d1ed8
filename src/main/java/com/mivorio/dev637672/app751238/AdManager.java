/*
 * Shows or hides a screen's ad slot according to the activity's isAdSupported answer; nothing is
 * ever loaded into the slot.
 */
package com.mivorio.dev637672.app751238;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * No ad SDK is linked: the ad slot of a screen whose ads are not supported is hidden.
 */
public final class AdManager {

	public static void loadAd(Activity activity, LinearLayout adLayout, AdConfig.AdPosition position) {
		if (adLayout != null) {
			// The activity must be a MivorioActivity or the cast throws; a missing layout is
			// skipped.
			adLayout.setVisibility(((MivorioActivity) activity).isAdSupported() ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Without an ad network there is no per-screen ad state to keep.
	 */
	public static void onActivityCreated() {
	}
}
