package com.mivorio.dev637672.app751238;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
	public GlideConfiguration() {
		super();
	}

	@Override
	public final void a(GlideBuilder builder) {
		// Prefers 32-bit ARGB decoding over lower-quality formats, at the cost of more memory per
		// pixel.
		builder.decodeFormat = DecodeFormat.PREFER_ARGB_8888;
	}
}
