/*
 * Test helpers: picking a context menu item as a long press would, waiting for background photo
 * loads by idling the main looper, and reading a stream into bytes.
 */
package com.mivorio.dev637672.app751238;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

/** What the tests do as a user does, and waiting for the photo loader. */
final class TestSupport {

	/**
	 * Asset folder of the gallery photos, relative to the assets root.
	 */
	static final String PHOTO_FOLDER = "Gallery130185/gallery_751238_637672_130185/";

	/** Long-presses the view and chooses the context menu item with that title. */
	static void chooseFromContextMenu(Activity activity, View view, String title) {
		ContextMenuBuilder menu = new ContextMenuBuilder(activity);
		// Fills the menu with whatever the view's registered context menu listener adds, as a long
		// press would.
		view.createContextMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// contentEquals because a menu title is a CharSequence.
			if (title.contentEquals(item.getTitle())) {
				activity.onContextItemSelected(item);
				return;
			}
		}
		// Fails the test when no item has that title.
		throw new AssertionError("no context menu item " + title);
	}

	/** Runs the main looper until the condition holds: photos are decoded off the main thread. */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of a 10ms sleep followed by a looper idle, about five seconds, before
		// giving up.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		// A null stream, such as a failed provider open, fails here rather than inside the read.
		assertNotNull(in);
		// The given stream is closed when reading ends, even on an exception.
		try (InputStream stream = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int read; (read = stream.read(buffer)) != -1; ) {
				out.write(buffer, 0, read);
			}
			return out.toByteArray();
		}
	}

	private TestSupport() {
	}
}
