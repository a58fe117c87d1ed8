/*
 * Starts the launcher under Robolectric and prints its title and the text of each grid entry; it
 * asserts nothing.
 */
package com.mivorio.dev637672.app751238;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app's launcher under Robolectric and prints what its screen shows. Not a test: the
 * README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
		System.out.println("Title: " + dashboard.getTitle());
		RecyclerView sections = (RecyclerView) dashboard.findViewById(R.id.recycler);
		// Each child of the grid is a tile TextView.
		for (int i = 0; i < sections.getChildCount(); i++) {
			System.out.println("Entry: " + ((TextView) sections.getChildAt(i)).getText());
		}
	}
}
