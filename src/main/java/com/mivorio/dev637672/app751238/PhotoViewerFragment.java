/*
 * One page of the photo viewer. newInstance stores the path, title, caption and caption state in
 * the arguments. onCreateView fills the page from them and starts the photo load, tagging the
 * ImageView with the path so that a late ThumbnailCallback only lands on the view it was meant
 * for. setCaptionVisible writes the state to the arguments before touching the view, so the
 * activity can toggle pages whose views do not exist yet.
 */
package com.mivorio.dev637672.app751238;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo with its title and caption.
 */
public class PhotoViewerFragment extends Fragment {

	private static final String ASSET_PATH = "assetPath";
	private static final String TITLE = "title";
	private static final String CAPTION = "caption";
	// Kept in the arguments, which survive the screen being recreated.
	private static final String CAPTION_SHOWN = "captionShown";

	private ImageLoader loader;
	private View captionPanel;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionShown, ImageLoader loader) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(ASSET_PATH, assetPath);
		args.putString(TITLE, title);
		args.putString(CAPTION, caption);
		args.putBoolean(CAPTION_SHOWN, captionShown);
		fragment.setArguments(args);
		// A plain field, not an argument, so a fragment rebuilt by the fragment manager has no
		// loader until onCreateView falls back to the shared one.
		fragment.loader = loader;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View page = inflater.inflate(R.layout.photo_page, container, false);
		((TextView) page.findViewById(R.id.title)).setText(args.getString(TITLE));
		((TextView) page.findViewById(R.id.caption)).setText(args.getString(CAPTION));
		captionPanel = page.findViewById(R.id.caption_panel);
		// Not animated, so a new or restored page appears at once in its final state.
		setCaptionVisible(args.getBoolean(CAPTION_SHOWN), false);

		ImageView photo = (ImageView) page.findViewById(R.id.photo);
		// A long press opens the viewer's context menu (set as wallpaper, share).
		registerForContextMenu(photo);
		if (loader == null) {
			// restored by the fragment manager without its loader
			loader = ImageLoader.getInstance(getActivity());
		}
		String assetPath = args.getString(ASSET_PATH);
		// Tagged before loading; a cached photo clears the tag right away, otherwise
		// ThumbnailCallback clears it on arrival.
		photo.setTag(assetPath);
		BitmapDrawable drawable = loader.loadDrawable(assetPath, new ThumbnailCallback(photo, assetPath));
		if (drawable != null) {
			photo.setImageDrawable(drawable);
			photo.setTag(null);
		}
		return page;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With the panel cleared, setCaptionVisible only records the state while the page has no
		// view.
		captionPanel = null;
	}

	/**
	 * Shows or hides the title and caption, fading when animate is true. The state is kept for a
	 * view not yet created.
	 */
	public void setCaptionVisible(boolean visible, boolean animate) {
		getArguments().putBoolean(CAPTION_SHOWN, visible);
		if (captionPanel == null) {
			return;
		}
		captionPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (animate) {
			// A parent still draws a child that is gone while its animation runs.
			AlphaAnimation fade = new AlphaAnimation(visible ? 0f : 1f, visible ? 1f : 0f);
			fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
			captionPanel.startAnimation(fade);
		}
	}
}
