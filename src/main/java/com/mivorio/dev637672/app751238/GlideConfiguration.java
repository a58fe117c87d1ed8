/*
 * Configures Glide to prefer 32-bit ARGB_8888 bitmaps when decoding images; registerComponents
 * adds nothing.
 */
package com.mivorio.dev637672.app751238;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
	public GlideConfiguration() {
		super();
	}

	@Override
	public final void applyOptions(Context context, GlideBuilder builder) {
		builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
	}

	@Override
	public final void registerComponents(Context context, Glide glide) {
	}
}
