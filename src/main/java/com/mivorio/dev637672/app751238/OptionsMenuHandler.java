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
		String[] dbs = activity.getActivityClasses();
		String className = activity.getClass().getName();
		String packageName = activity.getPackageName();
		int idx = 0;
		int length = dbs.length;
		while (idx < length) {
			String classNameToCheck = packageName + "." + dbs[idx];
			if (className.equals(classNameToCheck)) {
				return idx;
			}
			idx++;
		}
		return -1;
	}
}
