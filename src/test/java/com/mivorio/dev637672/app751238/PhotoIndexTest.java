/*
 * Tests of the photo index: the four thumbnails are decoded and show their photos, a tap opens the
 * viewer at that position, and ThumbnailCallback leaves alone a view rebound to another path.
 */
package com.mivorio.dev637672.app751238;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {

	@Test
	public void thumbnailsShowTheirPhotosAndATapOpensTheViewerThere() throws Exception {
		Gallery130185 index = Robolectric.setupActivity(Gallery130185.class);
		final RecyclerView grid = (RecyclerView) index.findViewById(R.id.recycler);
		assertEquals(4, grid.getChildCount());
		// Thumbnails are decoded off the main thread, so the check waits until every one has a
		// drawable.
		TestSupport.idleUntil(() -> {
			for (int i = 0; i < grid.getChildCount(); i++) {
				if (thumbnail(grid, i).getDrawable() == null) {
					return false;
				}
			}
			return true;
		});
		// One expected RGB value per grid position.
		int[] colours = {0xC62828, 0x2E7D32, 0x1565C0, 0xF9A825};
		for (int i = 0; i < colours.length; i++) {
			Bitmap photo = ((BitmapDrawable) thumbnail(grid, i).getDrawable()).getBitmap();
			assertEquals(64, photo.getWidth());
			int pixel = photo.getPixel(32, 24);
			// Shifts 0, 8 and 16 pick the blue, green and red bytes of each value, each allowed a
			// difference of up to 8.
			for (int shift = 0; shift < 24; shift += 8) {
				// JPEG keeps a solid colour within a few steps
				assertEquals(colours[i] >> shift & 0xFF, pixel >> shift & 0xFF, 8);
			}
		}

		grid.getChildAt(2).performClick();
		Intent opened = shadowOf(index).getNextStartedActivity();
		assertEquals(Gallery130185_Content.class.getName(), opened.getComponent().getClassName());
		// The tapped position travels in the index_position extra.
		assertEquals(2, opened.getIntExtra("index_position", -1));
	}

	@Test
	public void aReboundRowKeepsItsNewPhoto() {
		ImageView thumbnail = new ImageView(RuntimeEnvironment.getApplication());
		ThumbnailCallback first = new ThumbnailCallback(thumbnail, "first.jpg");
		// The view is rebound to another path before the first load arrives.
		thumbnail.setTag("second.jpg");
		first.onDrawableLoaded(new BitmapDrawable());
		// The stale delivery changed neither the image nor the tag.
		assertNull(thumbnail.getDrawable());
		assertEquals("second.jpg", thumbnail.getTag());

		BitmapDrawable second = new BitmapDrawable();
		new ThumbnailCallback(thumbnail, "second.jpg").onDrawableLoaded(second);
		assertSame(second, thumbnail.getDrawable());
		// A matching delivery sets the image and clears the tag.
		assertNull(thumbnail.getTag());
	}

	private static ImageView thumbnail(RecyclerView grid, int position) {
		return (ImageView) grid.getChildAt(position).findViewById(R.id.thumbnail);
	}
}
