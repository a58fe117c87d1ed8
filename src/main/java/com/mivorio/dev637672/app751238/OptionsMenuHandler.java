/*
 * Static menu helpers: Up handling for every screen, and the position of a screen in its own
 * section list.
 */
package com.mivorio.dev637672.app751238;

import android.app.Activity;
import android.view.MenuItem;

public final class OptionsMenuHandler {

	/**
	 * Up (android.R.id.home) finishes the screen; other items are left to the caller.
	 */
	public static boolean handleOptionsItemSelected(Activity activity, MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			activity.finish();
			return true;
		}
		return false;
	}

	/**
	 * Position of the activity's own class among its getActivityClasses() entries, -1 when absent.
	 */
	public static int getSourceId(MivorioActivity activity) {
		String[] activityClasses = activity.getActivityClasses();
		// getName gives the full runtime class name, which is compared with package + "." + entry
		// for each entry in order; the first match wins.
		String className = activity.getClass().getName();
		String packageName = activity.getPackageName();
		int index = 0;
		int length = activityClasses.length;
		while (index < length) {
			String classNameToCheck = packageName + "." + activityClasses[index];
			if (className.equals(classNameToCheck)) {
				return index;
			}
			index++;
		}
		// Also reached for an empty list.
		return -1;
	}
}
