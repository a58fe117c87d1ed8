/*
 * An abstract base activity for dashboard screens. Subclasses decide, through the two abstract
 * hooks, whether the action bar is hidden and whether a content ad is loaded. onCreate applies
 * those choices and then notifies AdManager. The options menu combines the inflated dashboard menu
 * with a share action added in code. Share is handled here; every other selection goes first to
 * OptionsMenuHandler and then to the superclass.
 */
package com.mivorio.dev637672.app751238;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends MivorioRecyclerActivity {

    /**
     * Position of this class in getActivityClasses(); -1 means no match has been found.
     */
    int matchIndex = -1;

    private ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the action bar is hidden, matchIndex is not looked up and keeps whatever value it
        // already had.
        if (shouldHideActionBar()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        else if (matchIndex == -1) {
            // Find this activity's position among the configured activity names
            matchIndex = OptionsMenuHandler.getSourceId(this);
        }

        // The subclass's content view must contain a LinearLayout with the id contentAdLayout for
        // the ad to have a container.
        if (shouldShowContentAd()) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
            AdManager.loadAd(this, linearLayout, AdConfig.AdPosition.CONTENT);
        }
        // Called on every create, whether or not a content ad was requested.
        AdManager.onActivityCreated();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageView != null) {
            imageView.setImageDrawable(null);
            imageView.setBackgroundDrawable(null);
            imageView = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (inflater != null) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }


        // The share item is added after inflation, so it appears in addition to the inflated
        // entries and is always shown as an action.
        MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
        if (shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                Intent shareIntent = DeviceCapabilities.createShareIntent(this);
                startActivity(shareIntent);
                return true;
            default:
                break;
        }

        // Only when OptionsMenuHandler returns false does the item fall through to the superclass.
        return OptionsMenuHandler.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
    }

    protected abstract boolean shouldHideActionBar();
    protected abstract boolean shouldShowContentAd();
}
