/*
 * Stores the application context in a static field at process start, so helpers can reach it
 * without a Context; it stays null until onCreate runs.
 */
package com.mivorio.dev637672.app751238;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the static helpers that take no Context.
 */
public class MivorioApplication extends Application {

	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
	}

	public static Context getAppContext() {
		return appContext;
	}
}
