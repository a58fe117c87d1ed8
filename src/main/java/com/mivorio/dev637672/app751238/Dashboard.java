/*
 * Launcher screen that gives its base class the app name as title, a string array of section class
 * names, its screen name, and fixed answers for the action bar, ad layout and content ad.
 */
package com.mivorio.dev637672.app751238;

/**
 * The launcher: a dashboard of the app's sections.
 */
public class Dashboard extends DashboardActivity {

	// ads
	private final static MivorioActivity.AdSupportChecker adHelper = new MivorioActivity.AdSupportChecker();

	@Override
	protected final boolean isAdSupported() {
		// Always false, because the checker counts the network name "none" as no network;
		// AdManager therefore hides this screen's ad slot.
		return adHelper.isAdSupported(this, "none");
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.app_name);
	}

	@Override
	protected final boolean usesAdLayout() {
		return true;
	}

	@Override
	protected final String getScreenName() {
		return "Dashboard";
	}

	@Override
	protected final boolean shouldHideActionBar() {
		return false;
	}

	@Override
	protected final boolean shouldShowContentAd() {
		return true;
	}
}
