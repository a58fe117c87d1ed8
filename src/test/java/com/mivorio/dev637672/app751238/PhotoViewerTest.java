/*
 * Opens the viewer at position 2 and checks the page text. Then checks that the captions menu item
 * hides and shows captions on the current and neighbouring pages, that paging works, and that the
 * position and hidden captions survive activity recreation.
 */
package com.mivorio.dev637672.app751238;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

	@Test
	public void opensAtTheTappedPhotoAndCaptionsToggleAndSurviveRecreation() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery130185_Content.class)
				.putExtra("index_position", 2);
		ActivityController<Gallery130185_Content> controller =
				Robolectric.buildActivity(Gallery130185_Content.class, intent).setup();
		Gallery130185_Content viewer = controller.get();
		assertEquals(2, viewer.pager.getCurrentItem());
		assertEquals("Blue", text(viewer, 2, R.id.title));
		assertEquals("A placeholder photo in blue", text(viewer, 2, R.id.caption));
		// Captions start out shown.
		assertEquals(View.VISIBLE, captionVisibility(viewer, 2));

		shadowOf(viewer).clickMenuItem(R.id.captions);
		assertEquals(View.GONE, captionVisibility(viewer, 2));
		// Neighbouring pages already exist and are toggled along with the current one.
		assertEquals(View.GONE, captionVisibility(viewer, 1));
		assertEquals(View.GONE, captionVisibility(viewer, 3));
		shadowOf(viewer).clickMenuItem(R.id.captions);
		assertEquals(View.VISIBLE, captionVisibility(viewer, 2));
		assertEquals(View.VISIBLE, captionVisibility(viewer, 3));

		viewer.pager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		// Reads the page at whatever position the pager reports, which must be the one just set.
		assertEquals("Yellow", text(viewer, viewer.pager.getCurrentItem(), R.id.title));

		shadowOf(viewer).clickMenuItem(R.id.captions);
		// Captions were switched off just before; recreation must restore position 3 and keep them
		// off, since the state lives in the fragment arguments.
		controller.recreate();
		viewer = controller.get();
		assertEquals(3, viewer.pager.getCurrentItem());
		assertEquals(View.GONE, captionVisibility(viewer, 3));
		// Page 2 is rebuilt from its saved arguments too, so it also stays hidden.
		assertEquals(View.GONE, captionVisibility(viewer, 2));
	}

	private static View page(Gallery130185_Content viewer, int position) {
		// Goes through the adapter's reference for that position; the fragment must still be held
		// and have a view.
		return viewer.pagerAdapter.fragmentRefs.get(position).get().getView();
	}

	private static String text(Gallery130185_Content viewer, int position, int id) {
		return ((TextView) page(viewer, position).findViewById(id)).getText().toString();
	}

	private static int captionVisibility(Gallery130185_Content viewer, int position) {
		return page(viewer, position).findViewById(R.id.caption_panel).getVisibility();
	}
}
