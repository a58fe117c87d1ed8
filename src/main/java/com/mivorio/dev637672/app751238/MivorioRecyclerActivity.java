/*
 * Grid screen of section tiles. onCreate runs the base setup, which inflates the shared layout. It
 * then fills the RecyclerView with a TileAdapter over getActivityClasses(). Each entry is a class
 * name relative to the package; its tile shows the activity's manifest label and starts that
 * activity on tap.
 */
package com.mivorio.dev637672.app751238;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A screen whose grid holds one tile per entry of its activity list; a tile opens its activity.
 */
public abstract class MivorioRecyclerActivity extends MivorioActivity {

	@Override
	protected void inflateLayout() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come after super.onCreate, so the theme is already set when inflateLayout calls
		// setContentView.
		initializeActivity();

		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
		// The layout manager is given 3 as its column argument.
		recyclerView.setLayoutManager(new ColumnGridLayoutManager(this, 3));
		recyclerView.setAdapter(new TileAdapter(getActivityClasses()));
	}

	private final class TileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private final String[] activityClasses;

		TileAdapter(String[] activityClasses) {
			this.activityClasses = activityClasses;
		}

		@Override
		public int getItemCount() {
			return activityClasses.length;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View tile = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
			return new RecyclerView.ViewHolder(tile) {
			};
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Entries are relative: with package p and entry X, the component is p.X.
			final ComponentName component = new ComponentName(getPackageName(), getPackageName() + "." + activityClasses[position]);
			TextView tile = (TextView) holder.itemView;
			try {
				// the label that the manifest gives the activity
				PackageManager packageManager = getPackageManager();
				tile.setText(packageManager.getActivityInfo(component, 0).loadLabel(packageManager));
			} catch (PackageManager.NameNotFoundException e) {
				// An entry the manifest does not declare shows its raw name, and a tap still tries
				// to start it.
				tile.setText(activityClasses[position]);
			}
			// The listener is set on every bind because a recycled tile would otherwise keep the
			// listener of its previous position.
			tile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityNavigator.navigate(MivorioRecyclerActivity.this, new Intent().setComponent(component));
				}
			});
		}
	}
}
