/*
 * Starts an intent from an activity; section tiles open their screens through it.
 */
package com.mivorio.dev637672.app751238;

import android.app.Activity;
import android.content.Intent;

public final class ActivityNavigator {

	public static void navigate(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}
}
