/*
 * Checks that Glide's manifest parsing finds exactly one module, a GlideConfiguration, and that
 * the built Glide prefers ARGB_8888. Also checks that an AudioItem survives a parcel round trip.
 */
package com.mivorio.dev637672.app751238;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlideAndParcelTest {

	@Test
	public void glideFindsTheModuleInTheManifestAndBuildsWithArgb8888() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// ManifestParser reads the modules declared in the manifest's meta-data entries.
		List<GlideModule> modules = new ManifestParser(app).parse();
		assertEquals(1, modules.size());
		assertTrue(modules.get(0) instanceof GlideConfiguration);

		// Glide 3.7.0 keeps the format it was built with behind a package-private getter.
		Method decodeFormat = Glide.class.getDeclaredMethod("getDecodeFormat");
		decodeFormat.setAccessible(true);
		// Glide.get builds the singleton on first use, applying the module found above.
		assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.invoke(Glide.get(app)));
	}

	@Test
	public void anAudioItemSurvivesAParcel() {
		Parcel parcel = Parcel.obtain();
		// Read from an empty parcel, so creating an item must cope with no data.
		AudioItem item = AudioItem.CREATOR.createFromParcel(parcel);
		item.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		assertNotNull(AudioItem.CREATOR.createFromParcel(parcel));
		// Reading back must consume exactly what writeToParcel wrote, leaving nothing over.
		assertEquals(0, parcel.dataAvail());
		// newArray must return an array of the requested length.
		assertEquals(2, AudioItem.CREATOR.newArray(2).length);
		parcel.recycle();
	}
}
