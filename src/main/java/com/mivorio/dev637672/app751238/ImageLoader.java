/*
 * Decodes asset images on one background thread and caches them in memory. loadDrawable either
 * answers from the map or queues a decode and returns null. The result is posted back to the main
 * thread, cached there and handed to the ThumbnailCallback. Entries are never removed.
 */
package com.mivorio.dev637672.app751238;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's image loader, one per process. Photos are decoded from the assets off the main
 * thread and kept in memory.
 */
public final class ImageLoader {

	private static ImageLoader instance;

	private final Resources resources;
	// Read and written on the main thread only.
	private final Map<String, BitmapDrawable> drawables = new HashMap<>();
	private final Executor executor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private ImageLoader(Context context) {
		resources = context.getResources();
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			// Only the application context's resources are kept, so the shared instance holds no
			// reference to a screen.
			instance = new ImageLoader(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns the photo when it is in memory; otherwise returns null and hands it to the callback
	 * on the main thread once decoded.
	 */
	public BitmapDrawable loadDrawable(final String assetPath, final ThumbnailCallback callback) {
		BitmapDrawable drawable = drawables.get(assetPath);
		if (drawable != null) {
			return drawable;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final BitmapDrawable decoded = decode(assetPath);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// A failed decode is neither cached nor reported, so the view keeps its
						// tag; a later call tries again.
						if (decoded != null) {
							drawables.put(assetPath, decoded);
							callback.onDrawableLoaded(decoded);
						}
					}
				});
			}
		});
		return null;
	}

	private BitmapDrawable decode(String assetPath) {
		// try-with-resources closes the asset stream; a missing asset gives a null result.
		try (InputStream in = resources.getAssets().open(assetPath)) {
			return new BitmapDrawable(resources, BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			return null;
		}
	}
}
