/*
 * Base activity for the app's screens. Subclasses supply the layout, title, section list and ad
 * answers. onCreate applies the theme, and a subclass calls initializeActivity after
 * super.onCreate to inflate and title the screen. Menu selections go to OptionsMenuHandler first.
 */
package com.mivorio.dev637672.app751238;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen: theme, layout, title, Up and the ad slot.
 */
public abstract class MivorioActivity extends AppCompatActivity {

	protected abstract boolean isAdSupported();
	public abstract String[] getActivityClasses();
	protected abstract String getTitleText();
	protected abstract void inflateLayout();
	protected abstract boolean usesAdLayout();
	protected abstract String getScreenName();

	// Public, as ContextThemeWrapper declares it.
	@Override
	public int getThemeResId() {
		return R.style.DetailOverrides_UnpinnedNoImage;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before the window is created.
		setTheme(getThemeResId());
		super.onCreate(savedInstanceState);
	}

	/**
	 * Inflates the layout and sets the title. Every screen but the dashboard shows Up.
	 */
	protected void initializeActivity() {
		inflateLayout();
		setTitle(getTitleText());
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// DashboardActivity and its subclasses get no Up arrow; every other screen does.
			actionBar.setDisplayHomeAsUpEnabled(!(this instanceof DashboardActivity));
		}
	}

	public void refreshAds() {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The handler takes Up; any other item falls through to AppCompat's handling.
		return OptionsMenuHandler.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
	}

	/**
	 * Tells whether a screen has an ad network; "none" is no network, and the app links no
	 * ad SDK.
	 */
	public static class AdSupportChecker {
		public boolean isAdSupported(Activity activity, String adNetwork) {
			// Only the name matters and the activity is ignored; any name other than "none",
			// including null, counts as supported.
			return !"none".equals(adNetwork);
		}
	}
}
