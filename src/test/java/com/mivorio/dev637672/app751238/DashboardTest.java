/*
 * Robolectric tests of the launcher. They check its title and single tile, that the tile starts
 * the photo index, and that Share sends a text chooser. They also check the grid's column count on
 * a large screen, including after the grid is detached and reattached.
 */
package com.mivorio.dev637672.app751238;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	@Test
	public void tileOpensThePhotoIndexAndShareSendsTheAppsStorePage() {
		Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
		assertEquals("Wolf Wallpaper", dashboard.getTitle().toString());
		RecyclerView sections = (RecyclerView) dashboard.findViewById(R.id.recycler);
		// The section list holds one entry, so the grid shows one tile.
		assertEquals(1, sections.getChildCount());
		TextView tile = (TextView) sections.getChildAt(0);
		assertEquals("Photo Gallery", tile.getText().toString());

		// The tap goes through ActivityNavigator; Robolectric records the intent rather than
		// starting the screen.
		tile.performClick();
		Intent opened = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Gallery130185.class.getName(), opened.getComponent().getClassName());

		assertTrue(shadowOf(dashboard).clickMenuItem(R.id.share));
		Intent chooser = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The app name followed by the market link built from the package name, as
		// DeviceCapabilities writes it.
		assertEquals("Wolf Wallpaper market://details?id=com.mivorio.dev637672.app751238",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-large-xxhdpi")
	public void columnsFollowTheDensityOnALargeScreen() {
		Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView sections = (RecyclerView) dashboard.findViewById(R.id.recycler);
		// 360dp at xxhdpi, where density is 3, gives 1080 pixels.
		assertEquals(1080, sections.getWidth());
		assertEquals(7, ((GridLayoutManager) sections.getLayoutManager()).getSpanCount());

		// detached and attached again: the count is worked out from the same default
		ViewGroup parent = (ViewGroup) sections.getParent();
		parent.removeView(sections);
		// Reattaching triggers layout again; the span count must come out the same as the first
		// time.
		parent.addView(sections);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, ((GridLayoutManager) sections.getLayoutManager()).getSpanCount());
	}
}
