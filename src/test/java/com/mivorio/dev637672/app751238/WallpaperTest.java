/*
 * Robolectric tests check that "Set as wallpaper" works from both the photo grid and the
 * single-photo viewer. The grid tests expect the bundled photo to be copied into a "Wolf
 * Wallpaper" folder under public Pictures. They then expect a chooser wrapping ACTION_ATTACH_DATA
 * that points at a MediaStore image. The permission test drives the path where access starts out
 * denied, is requested with code 2, and is later granted. The viewer test expects the photo to be
 * applied directly, with a toast shown only after the wallpaper-changed broadcast.
 */
package com.mivorio.dev637672.app751238;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void settingFromTheIndexCopiesThePhotoAndOffersTheSetAsChooser() throws Exception {
		// Granting storage access before the activity starts means the menu action copies the
		// photo straight away instead of requesting permission.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Gallery130185 index = Robolectric.setupActivity(Gallery130185.class);
		RecyclerView grid = (RecyclerView) index.findViewById(R.id.recycler);

		TestSupport.chooseFromContextMenu(index, grid.getChildAt(0), "Set as wallpaper");
		// Grid positions map to assets as 0 red, 1 green, 2 blue; the second copy is expected as
		// wallpaper1.jpg, so an existing copy gets a numbered sibling rather than being replaced.
		assertCopiedAndOffered(index, "wallpaper.jpg", "red.jpg");
		TestSupport.chooseFromContextMenu(index, grid.getChildAt(2), "Set as wallpaper");
		assertCopiedAndOffered(index, "wallpaper1.jpg", "blue.jpg");
	}

	@Test
	public void aDeniedRequestGoesOutAndItsGrantSetsThePhoto() throws Exception {
		Gallery130185 index = Robolectric.setupActivity(Gallery130185.class);
		RecyclerView grid = (RecyclerView) index.findViewById(R.id.recycler);
		TestSupport.chooseFromContextMenu(index, grid.getChildAt(1), "Set as wallpaper");

		ShadowActivity.PermissionsRequest request = shadowOf(index).getLastRequestedPermission();
		assertEquals(2, request.requestCode);
		assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
		// Robolectric records the permission request as a started activity; the following null
		// proves no chooser was sent before the grant.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(index).getNextStartedActivity().getAction());
		assertNull(shadowOf(index).getNextStartedActivity());

		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Granting on the shadow before invoking the callback lets any permission check inside the
		// callback pass.
		index.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
		assertCopiedAndOffered(index, "wallpaper.jpg", "green.jpg");
	}

	@Test
	public void theViewerSetsThePhotoItselfWhenNoAppTakesTheChooser() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// With activity checking on, starting an intent that no activity resolves throws, so the
		// chooser finds no taker and the viewer must apply the wallpaper itself.
		shadowOf(app).checkActivities(true);
		Intent intent = new Intent(app, Gallery130185_Content.class).putExtra("index_position", 1);
		Gallery130185_Content viewer = Robolectric.buildActivity(Gallery130185_Content.class, intent).setup().get();

		shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
		assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		// No toast yet, because the message is tied to the broadcast rather than the set call.
		assertNull(ShadowToast.getTextOfLatestToast());

		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		// Idling the main looper delivers the queued broadcast to the viewer's receiver.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
	}

	private static void assertCopiedAndOffered(Gallery130185 index, String copyName, String photo) throws Exception {
		File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Wolf Wallpaper/" + copyName);
		assertTrue(copy.exists());
		// The copy must match the asset byte for byte.
		assertArrayEquals(TestSupport.readAll(index.getAssets().open(TestSupport.PHOTO_FOLDER + photo)),
				TestSupport.readAll(new FileInputStream(copy)));

		Intent chooser = shadowOf(index).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		// The attached URI must be a child of the external images collection.
		assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
	}
}
