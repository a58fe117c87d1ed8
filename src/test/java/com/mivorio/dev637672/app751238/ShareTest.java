/*
 * Tests that sharing from the index or the viewer sends the photo as a content URI of the app's
 * asset provider, and that the provider streams the asset bytes unchanged. Also tests that the
 * provider describes a photo through a cursor and refuses a missing one.
 */
package com.mivorio.dev637672.app751238;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/**
	 * Content URI prefix of the asset provider; the asset path is appended after it.
	 */
	private static final String PROVIDER = "content://com.mivorio.dev637672.app751238.provider.FileAssetProvider/";

	@Test
	public void sharingFromTheIndexHandsThePhotoOverThroughTheProvider() throws Exception {
		Gallery130185 index = Robolectric.setupActivity(Gallery130185.class);
		RecyclerView grid = (RecyclerView) index.findViewById(R.id.recycler);
		// Child 1 of the grid is the green photo.
		TestSupport.chooseFromContextMenu(index, grid.getChildAt(1), "Share");

		Intent chooser = shadowOf(index).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The photo goes as JPEG data through EXTRA_STREAM, not as text.
		assertEquals("image/jpeg", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The URI is the provider prefix followed by the asset path, unchanged.
		assertEquals(PROVIDER + TestSupport.PHOTO_FOLDER + "green.jpg", stream.toString());

		byte[] photo = TestSupport.readAll(index.getAssets().open(TestSupport.PHOTO_FOLDER + "green.jpg"));
		// The bytes read through the content resolver must equal the asset's own bytes.
		assertArrayEquals(photo, TestSupport.readAll(index.getContentResolver().openInputStream(stream)));
	}

	@Test
	public void sharingFromTheViewerNamesTheShownPhoto() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery130185_Content.class)
				.putExtra("index_position", 3);
		Gallery130185_Content viewer = Robolectric.buildActivity(Gallery130185_Content.class, intent).setup().get();
		// The viewer registers its context menu on the photo view of each page.
		View photo = viewer.pagerAdapter.fragmentRefs.get(3).get().getView().findViewById(R.id.photo);
		TestSupport.chooseFromContextMenu(viewer, photo, "Share");

		Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Position 3, where the viewer opened, holds the yellow photo.
		assertEquals(PROVIDER + TestSupport.PHOTO_FOLDER + "yellow.jpg",
				send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
	}

	@Test
	public void providerDescribesAPhotoAndRefusesAMissingOne() throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Uri photo = Uri.parse(PROVIDER + TestSupport.PHOTO_FOLDER + "red.jpg");
		long size = TestSupport.readAll(RuntimeEnvironment.getApplication().getAssets()
				.open(TestSupport.PHOTO_FOLDER + "red.jpg")).length;
		// With no projection the provider chooses the columns, and their order is checked.
		try (Cursor cursor = resolver.query(photo, null, null, null, null)) {
			assertArrayEquals(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE,
					MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA}, cursor.getColumnNames());
			assertTrue(cursor.moveToFirst());
			// The display name is the last segment of the path.
			assertEquals("red.jpg", cursor.getString(0));
			// The size must equal the asset's length in bytes.
			assertEquals(size, cursor.getLong(1));
			assertEquals("image/jpeg", cursor.getString(2));
		}
		// getType answers from the name alone, without opening the asset.
		assertEquals("image/jpeg", resolver.getType(photo));

		Uri missing = Uri.parse(PROVIDER + TestSupport.PHOTO_FOLDER + "missing.jpg");
		try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
			// no size is known, and the SIZE column is left out
			assertArrayEquals(new String[] {OpenableColumns.DISPLAY_NAME,
					MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA}, cursor.getColumnNames());
			assertTrue(cursor.moveToFirst());
			// A missing photo still gets a row carrying its name.
			assertEquals("missing.jpg", cursor.getString(0));
		}
		// Opening a missing asset must throw FileNotFoundException with a message naming the URI.
		try {
			resolver.openInputStream(missing);
			fail();
		} catch (FileNotFoundException e) {
			assertEquals("Unable to open " + missing, e.getMessage());
		}
	}
}
