/*
 * Shows a grid of photo thumbnails read from the app's assets, and lets the user open a photo, set
 * it as wallpaper or share it. onCreate registers a wallpaper-change receiver, sizes square
 * columns from the display and attaches PhotoAdapter, whose holders send taps to onItemClick and
 * build a long-press menu. Each menu item's id is the adapter position and its group id picks the
 * action, which onContextItemSelected decodes. The wallpaper route runs through the storage
 * permission check, then setAsWallpaper, which copies the asset to public storage, registers it in
 * MediaStore and offers a set-as chooser. wallpaperPending is shared between the direct-set paths
 * and WallpaperReceiver, so a success toast shows only after this screen set the wallpaper.
 */
package com.mivorio.dev637672.app751238;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery130185 extends MivorioActivity implements PhotoClickListener {

	/**
	 * Compile-time switch that gates the share menu entry and getPhotoShareIntent.
	 */
	private final static boolean shareEnabled = true;
	
	/**
	 * Evaluated once when the class loads; the wallpaper option exists only on devices not
	 * reported as tablets. It is static so the static nested view holder can read it.
	 */
	private final static boolean wallpaperEnabled = !DeviceCapabilities.isTablet();
	
	// ads
	private final static MivorioActivity.AdSupportChecker adHelper = new MivorioActivity.AdSupportChecker();
	
   	@Override
	protected final boolean isAdSupported() {
		return adHelper.isAdSupported(this, "none");
	}
   	
	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected final String getTitleText() {
		return getString(R.string.Gallery130185_activity_title);
	}
	
	@Override
	protected final void inflateLayout() {
		setContentView(R.layout.photo_index_main);
	}
   
	@Override
	protected final boolean usesAdLayout() {
		return false;
	}
	
	@Override
	protected final String getScreenName() {
		return "Photo Index";
	}
	
	/**
	 * -1 means not yet known; onCreate fills it from OptionsMenuHandler only in that case.
	 */
	int sourceId = -1;
	private int lastPosition = -1;
    /**
     * Set true just before WallpaperManager.setStream and cleared on failure or by
     * WallpaperReceiver, so the receiver toasts only for wallpapers set here.
     */
    private boolean wallpaperPending = false;
    
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    
	
   	@Override
   	public void onCreate(Bundle savedInstanceState) {
   		super.onCreate(savedInstanceState);

   		// register for the wallpaper changed broadcast
   	    IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED); 
   	    // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
   	    // the activity.
   	    registerReceiver(wallpaperReceiver, filter);
   	    
   		if (sourceId == -1) {
   			sourceId = OptionsMenuHandler.getSourceId(this);
   		}
   		
   		initializeActivity();
   		
   		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null) {

	        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	        Display display = wm.getDefaultDisplay();
	        
	        // Picks a column width, then rounds the column count up so the columns cover the
	        // width. Example: 800x1280 gives min(266, 426) = 266, 800/266 = 3 but 3 < 3.007 so 4
	        // columns, and the width becomes 800/4 = 200. For 1080x1920: 360, exactly 3 columns,
	        // width 360.
	        columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
	        spanCount = display.getWidth() / columnWidth;
	        if (spanCount < (double) display.getWidth() / columnWidth) {
	        	spanCount++;
	        }
	        columnWidth = display.getWidth() / spanCount;

	        recyclerView.setHasFixedSize(true);

            // layoutMode is initialised to LAYOUT_GRID before onCreate runs, so the grid branch
            // uses spanCount from above; the other branches give a single column.
            switch (layoutMode) {
            case LAYOUT_CARD:
                layoutManager = new LinearLayoutManager(this);
                break;
            case LAYOUT_GRID:
                layoutManager = new GridLayoutManager(this, spanCount);
                break;
            default:
                layoutManager = new LinearLayoutManager(this);
                break;
            }

            recyclerView.setLayoutManager(layoutManager);

	        // The column width becomes the thumbnail edge, so each thumbnail is a square filling
	        // one column.
	        adapter = new PhotoAdapter(this, columnWidth, this);
	        
	        if (layoutMode == LAYOUT_GRID) {
	        	recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
	        }
	        
			recyclerView.setAdapter(adapter);
		}
		
		// refreshAds repeats this same call to reload the content ad.
		AdManager.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.AdPosition.CONTENT);
   	}
   	
    @Override
    public void onDestroy() {
	    super.onDestroy();       

	    // unregister the wallpaper changed broadcast
	    unregisterReceiver(wallpaperReceiver);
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
    protected void onResume() {
        super.onResume();
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public final void refreshAds() {
		super.refreshAds();
		AdManager.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.AdPosition.CONTENT);
	}
	
	/**
	 * Loads the list of thumbnail file names once in the constructor; the item count is that
	 * array's length and the position indexes it directly.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter {

		String[] photoFiles;
		Resources resources;
		private int thumbSize;
		private ImageLoader imageLoader = null;
		private final LayoutInflater inflater;
		/**
		 * Field initialisers run before the constructor body, so this id is set by the time the
		 * constructor reads the array.
		 */
		int fileArrayId = R.array.Gallery130185_photo_index_files;
    	
		public PhotoAdapter(Context context, int size, PhotoClickListener listener) {
			super();
	    	inflater = LayoutInflater.from(context);
			imageLoader = ImageLoader.getInstance(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(fileArrayId);
			thumbSize = size;
			clickListener = listener;
		}

		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}
		
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// attachToRoot is false because the RecyclerView adds the row itself.
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(itemView, thumbSize, clickListener);
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
			if (photoHolder != null) {
				
				if (photoHolder.thumbnail != null) {
					// Path is relative to the assets root, in the same folder getImagePath uses.
					String photo = "Gallery130185/gallery_751238_637672_130185/" + photoFiles[position];
					ThumbnailCallback cb = new ThumbnailCallback(photoHolder.thumbnail, photo);
					// The tag records which path this view is waiting for; when the loader hands
					// back a drawable at once, it is shown immediately and the tag cleared.
					photoHolder.thumbnail.setTag(photo);
					BitmapDrawable drawable = imageLoader.loadDrawable(photo, cb);
					
					if (drawable != null) {
						photoHolder.thumbnail.setImageDrawable(drawable);
						photoHolder.thumbnail.setTag(null);
					}
				}
			}
		}
		
		private PhotoClickListener clickListener;
		
		public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;
			private PhotoClickListener listener;
			
			// create a new view holder
			public PhotoViewHolder(View itemView, int thumbSize, PhotoClickListener clickListener) {
				super(itemView);

				listener = clickListener;
				itemView.setOnClickListener(this);
				// With shareEnabled true, every holder gets the context menu listener.
				if (wallpaperEnabled || shareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
				}
				
				thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Forces the thumbnail to the square size computed in onCreate.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
				}
			}

			public final void onClick(View v) {
				if (listener != null) {
					// getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the item has
					// no current position; the value is passed on unchanged.
					int position = getAdapterPosition();
					listener.onItemClick(position);
				}
			}
			
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				int position = getAdapterPosition();
				
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				
				if (wallpaperEnabled) {
					// The item id carries the position; group 1 means wallpaper and group 3 means
					// share, matching the switch in onContextItemSelected.
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}

	@Override
	public final void onItemClick(int position) {
    	try {
			// The target activity is looked up by name; if it cannot be found the tap does
			// nothing.
			Class<?> contentClass = Class.forName("com.mivorio.dev637672.app751238.Gallery130185_Content");
			
			Intent contentIntent = new Intent(this, contentClass);
			// CLEAR_TOP plus the "index_position" extra tell the content screen which photo to
			// show.
			contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			contentIntent.putExtra("index_position", position);
			ActivityNavigator.navigate(this, contentIntent);
		} catch (ClassNotFoundException e) {
		}
	}
	
    /**
     * Remembered so onRequestPermissionsResult can finish the wallpaper action for the same photo
     * after the permission dialog.
     */
    private int selectedPosition;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	
    	// Item id is the adapter position; -1 skips straight to the superclass handling.
    	int position = item.getItemId();
    	
    	if (position != -1) {
    		Intent shareIntent = null;
    		switch (item.getGroupId()) {
    		case 1:
    			if (wallpaperEnabled) {
    				// Request code 2 is the case handled in onRequestPermissionsResult; the dialog
    				// listener reads this field, while the direct request below uses the literal
    				// 2.
    				permissionRequestCode = 2;
    				selectedPosition = position;
    				int permission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
    				if (permission != PackageManager.PERMISSION_GRANTED) {

    					// When Android asks for a rationale, an explanation dialog comes first and
    					// only OK goes on to the system request; Cancel drops the action.
    					if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {

    						String explanation = getString(R.string.file_save_permission_request);

    						DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {

    							public void onClick(DialogInterface dialog, int which) {
    								if (which == DialogInterface.BUTTON_POSITIVE) {
    									ActivityCompat.requestPermissions(Gallery130185.this, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, permissionRequestCode);
    								}
    							}
     						};

    						AlertDialog.Builder builder = new AlertDialog.Builder(this);
    						builder.setMessage(explanation)
    						.setPositiveButton(android.R.string.ok, buttonListener)
    						.setNegativeButton(android.R.string.cancel, buttonListener)
    						.create()
    						.show();

    					} else {
    						ActivityCompat.requestPermissions(this, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
    					}
    				} else {
    					setAsWallpaper(selectedPosition);
    				}
    			}
    			return true;
    		// Group 2 is consumed without doing anything.
    		case 2:
    			return true;
    		case 3:
    			if (shareEnabled) {
    				shareIntent = getPhotoShareIntent(position);
    				if (shareIntent != null) {
    					startActivity(shareIntent);
    				}
    			}
    			return true;
    		}
    	}

    	return super.onContextItemSelected(item);
    }
    
    int permissionRequestCode;
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

    	switch (requestCode) {
    	case 2: {
    		// An empty result array means the request was interrupted, so nothing is set.
    		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
    			setAsWallpaper(selectedPosition);
    		}
    		break;
    	}
    	default: {
    		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    	}
    	}
    }
    
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Indexes Gallery130185_photo_files with the same position the adapter uses for its own array,
	 * so the two arrays must list photos in the same order. A blank entry yields the empty string,
	 * which callers test before going on.
	 */
	private String getImagePath(int position) {
		String whole_path = "";
		
		String[] photos = getResources().getStringArray(R.array.Gallery130185_photo_files);
		if (!"".equals(photos[position])) {
			whole_path = "Gallery130185/gallery_751238_637672_130185/" + photos[position];
		}
		return whole_path;
	}
	
	@SuppressWarnings("deprecation")
	private void setAsWallpaper(int position) {
		
		if (wallpaperEnabled) {
			// without set-as support the wallpaper is set straight from the asset
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.supportsSetAs()) {
				String photo = getImagePath(position);
				if (photo != "") {
					try {
						// Raised before setStream so the resulting broadcast finds it set.
						wallpaperPending = true;
						InputStream stream = getResources().getAssets().open(photo);
						WallpaperManager wpm = WallpaperManager.getInstance(this);
						wpm.setStream(stream);
						stream.close();
					}
					catch (IOException e1) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
				return;
			}

			if (wallpaperEnabled) {

				String photo = getImagePath(position);
				if (photo != "") {
					Uri fileUri = prepareImageUri(position, wallpaperEnabled);
					
					File file = new File(fileUri.getPath());
					String path = file.getAbsolutePath();
					
					String[] filePathColumn = { MediaStore.Images.Media._ID };
					// Reuses an existing MediaStore row whose file path matches the copy;
					// otherwise, if the file exists, a new row is inserted. The ATTACH_DATA intent
					// then gets a content URI rather than a file path.
					Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumn, MediaStore.Images.Media.DATA + "=? ", new String[] { path }, null);
					Uri finalImageUri = null;

					if (cursor != null && cursor.moveToFirst()){
						int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
						
						finalImageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
					} else {
						if (file.exists()) {
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.DATA, path);
							finalImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
					}
					if (cursor != null) {
						cursor.close();
					}
					if (finalImageUri != null) {

						Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
						intent.setDataAndType(finalImageUri, "image/*");
						intent.putExtra("mimeType", "image/*");
						// Lets the app chosen in the chooser read and write the MediaStore entry.
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						
						Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
						chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						try {
							startActivity(chooserIntent);
							return;
						}
						catch (ActivityNotFoundException e) {
							if (WallpaperHelper.hasWallpaperPicker()) {
								WallpaperHelper.openWallpaperPicker(this);
								return;
							}
							else {
								try {
									if (photo != "") {
										try {
											wallpaperPending = true;
											InputStream stream = getResources().getAssets().open(photo);
											WallpaperManager wpm = WallpaperManager.getInstance(this);
											wpm.setStream(stream);
											stream.close();
										}
										catch (IOException e1) {
											wallpaperPending = false;
											Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
										}
									}
								}
								catch (NullPointerException e2) {
								}
							}

						}
					}
				}
			}
		}
	}

	/**
	 * For wallpaper copies the name becomes "wallpaper" plus the source extension, e.g.
	 * "photo_01.jpg" gives prefix "wallpaper" and ext ".jpg". The file is copied and queued for a
	 * media scan, and the URI is returned even if the copy failed.
	 */
	private Uri prepareImageUri(int position, boolean forSet) {
		Uri imageUri = null;
    	Uri pathUri = null;
    	File copyFile = null;
    	
    	String photo = getImagePath(position);
		if (photo != "") {
			pathUri = Uri.parse(photo);
			if (pathUri != null) {
				String name = pathUri.getLastPathSegment();
				String ext = name.substring(name.lastIndexOf("."));
				String prefix = name;
				if (forSet) {
					if (name == null || ("".equals(name))) {
						ext = ".jpg";
						prefix = "wallpaper";
					}
					else {
						ext = name.substring(name.lastIndexOf("."));
						prefix = "wallpaper";
					}
				}
				else {
					if (name == null || ("".equals(name))) {
						ext = ".jpg";
						prefix = "image";
					}
				}
				
				File storageDir;
				// From Froyo on, the public Pictures directory API is used; older versions build
				// the same folder by hand under external storage.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
					storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Wolf Wallpaper");
				} else {
					storageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Wolf Wallpaper");
				}

				if (!storageDir.exists()) {
					storageDir.mkdirs();
				}
				name = null;
				String dirPath = storageDir.getAbsolutePath();
				if (dirPath != null) {
					name = uniqueFilePath(dirPath, prefix, ext);
				}
				if (name != null) {
					imageUri = Uri.parse(name);
					if (imageUri != null) {
						copyFile = new File(imageUri.getPath());
					}
				}
				if (copyFile != null){
					try
					{
						copyAsset(getResources().getAssets().openFd(photo), copyFile);
						
						// The scan broadcast asks the media scanner to index the new file.
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
						sendBroadcast(mediaScanIntent); 
					}
					catch (IOException e)
					{
						e.printStackTrace();
						// A failed copy is deleted so no partial image is left behind, and the
						// user sees the wallpaper failure toast.
						copyFile.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
				return imageUri;
			}
		}
		return null;
	}

	private static String uniqueFilePath(String dir, String prefix, String ext) {
		int uniqueCounter = 0;
		String testName = prefix + ext;
		File testFile = new File(dir, testName);
		while (testFile.exists()) {
			uniqueCounter++;
			testName = prefix + uniqueCounter + ext;
			testFile = new File(dir, testName);
		}
		return "file://" + dir + File.separator + testName;
	}

	/**
	 * Copy a data stream to a file on disk.
	 * @param afd the asset
	 * @param file target file
	 */
	private static void copyAsset(AssetFileDescriptor afd, File file) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			// Copies in 8 KB chunks until read returns -1 at end of stream.
			byte[] buffer = new byte[8192];
			int read;

			in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(file));

			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} catch (IOException ioex) {
			ioex.printStackTrace();
			throw ioex;
		} finally {
			// Both streams are closed here; an IOException thrown while closing is rethrown and
			// takes the place of any earlier one.
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Builds an ACTION_SEND chooser whose stream is a content URI of the app's FileAssetProvider
	 * authority plus the asset path; returns null when the photo entry is blank.
	 */
	private Intent getPhotoShareIntent(int position) {

		Intent shareIntent = null;
		if (shareEnabled) {

			shareIntent = new Intent(Intent.ACTION_SEND);

			shareIntent.setType("image/jpeg");
			String photo = getImagePath(position);
			if (photo != "") {
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev637672.app751238.provider.FileAssetProvider/" + photo));
				shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
			} else {
				shareIntent = null;
			}
		}
		return shareIntent;
	}
	
	// intercept the wallpaper changed action and display an appropriate toast
	
	private final class WallpaperReceiver extends BroadcastReceiver { 
	    @Override 
	    public final void onReceive(Context context, Intent intent) {
	    	// Fires on every wallpaper change, but toasts only when this activity started the
	    	// change, then clears the flag so the toast shows once.
	    	if (wallpaperPending) {
	    		Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
	    		wallpaperPending = false;
	    	}
	    }
	}
	
	/**
	 * Both are computed in onCreate before the adapter and grid layout manager are built.
	 */
	private int columnWidth = 0;
	private int spanCount = 0;

	// The RecyclerView
	protected RecyclerView recyclerView;
	protected PhotoAdapter adapter;

	private final int LAYOUT_CARD = 0;
	private final int LAYOUT_GRID = 1;

    // The LayoutManager for the RecyclerView
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Read once in onCreate to pick the layout manager and whether grid spacing is added.
     */
    private int layoutMode = LAYOUT_GRID;
}
