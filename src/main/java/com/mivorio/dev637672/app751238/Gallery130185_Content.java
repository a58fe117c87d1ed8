/*
 * Shows a swipeable gallery of bundled asset photos, with one pager page per entry in the photo
 * file string array, plus caption toggling, sharing and setting a photo as wallpaper. The pager
 * adapter builds each page from the parallel file, title and caption arrays and keeps weak
 * references to live pages, so the activity can push the shared captionsShown flag into them. A
 * wallpaper request first passes a storage permission check. It then either streams the asset
 * straight to WallpaperManager, or copies it to external storage, registers it in the media store
 * and offers an attach-data chooser. wallpaperPending links the direct-stream path to the receiver
 * registered in onCreate, which shows the success toast once.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Listens to its own pager so caption visibility is reapplied to pages as they scroll into view or
 * are selected.
 */
public class Gallery130185_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    /**
     * Created once in the static initializer and shared by every instance of this activity.
     */
    private static MivorioActivity.AdSupportChecker adHelper;
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;

    int startIndex = -1;
    /**
     * When true, onCreate moves the pager to the page given by the index_position extra.
     */
    private boolean restoreIndexFromIntent;
    /**
     * Fixed at construction from the device check; it gates the options menu item, the context
     * menu entry and setWallpaper.
     */
    private boolean wallpaperEnabled;
    private boolean shareEnabled;
    private boolean captionsEnabled;
    private final BroadcastReceiver wallpaperReceiver;
    /**
     * Set just before an asset is streamed to WallpaperManager and cleared by the receiver after
     * its toast or by the IOException handler, so unrelated wallpaper changes show no toast.
     */
    private boolean wallpaperPending;
    /**
     * Current caption visibility for all pages, saved and restored under the "CaptionState" key.
     */
    private boolean captionsShown;
    static {
        adHelper = new MivorioActivity.AdSupportChecker();
    }

    /**
     * The receiver is built here, so it already exists when onCreate registers it.
     */
    public Gallery130185_Content() {
        this.restoreIndexFromIntent = true;
        this.wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
        this.shareEnabled = true;
        this.captionsEnabled = true;
        this.wallpaperReceiver = new WallpaperReceiver();
        this.wallpaperPending = false;
        this.startIndex = -1;
        this.captionsShown = this.captionsEnabled;
    }

    @Override
    protected final boolean isAdSupported() {
        return Gallery130185_Content.adHelper.isAdSupported(this, "none");
    }

    @Override
    public final int getThemeResId() {
        // The detail screen always uses the pinned variant of the theme
        int themeResId = super.getThemeResId();
        // Unpinned theme variants map to their pinned counterparts; any other theme id passes
        // through unchanged.
        if(themeResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            themeResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        else if(themeResId == R.style.DetailOverrides_UnpinnedNoImage) {
            themeResId = R.style.DetailOverrides_PinnedNoImage;
        }

        return themeResId;
    }

    @Override
    public final String[] getActivityClasses() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getTitleText() {
        return this.getString(R.string.Gallery130185_activity_title);
    }

    @Override
    protected final void inflateLayout() {
        this.setContentView(R.layout.photo_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initializeActivity();
        int index = -1;

        // Read before the adapter is created, because getItem passes captionsShown to each new
        // page and must see the restored value.
        if(savedInstanceState != null) {
            this.captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }
        else {
            this.captionsShown = this.captionsEnabled;
        }

        // Must be assigned before setAdapter, because getItem hands this loader to every page it
        // builds.
        this.imageLoader = ImageLoader.getInstance(this);
        IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // Paired with unregisterReceiver in onDestroy; the platform throws if a receiver that was
        // never registered is unregistered.
        this.registerReceiver(this.wallpaperReceiver, filter);
        this.pagerAdapter = new PhotoPagerAdapter(this.getSupportFragmentManager());
        this.pager = (PhotoViewPager) this.findViewById(R.id.pager);
        // The 16 dp gap scales with density; at density 2.0 this is 32 px between pages.
        this.pager.setPageMargin(((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, this.getResources().getDisplayMetrics())));
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this);

        if(this.restoreIndexFromIntent) {
            Bundle extras = this.getIntent().getExtras();
            if(extras != null) {
                index = extras.getInt("index_position", -1);
            }

            // With no extra, index stays -1 and the pager keeps its default first page; false
            // below jumps without a scroll animation.
            if(index != -1) {
                this.pager.setCurrentItem(index, false);
            }
        }

        // refreshAds repeats this same call, so both load into the same contentAdLayout container.
        AdManager.loadAd(this, (LinearLayout) this.findViewById(R.id.contentAdLayout), AdConfig.AdPosition.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public final void refreshAds() {
        super.refreshAds();
        AdManager.loadAd(this, (LinearLayout) this.findViewById(R.id.contentAdLayout), AdConfig.AdPosition.CONTENT);
    }

    /**
     * Returns null when sharing is off or the position has no file; otherwise it returns a chooser
     * around an image/jpeg SEND intent. For example, a file entry "a.jpg" gives a stream URI of
     * the provider authority followed by "/Gallery130185/gallery_751238_637672_130185/a.jpg".
     */
    private Intent createShareIntent(int position) {
        Intent result;
        Intent intent = this.shareEnabled ? new Intent("android.intent.action.SEND") : null;
        Uri streamUri = null;
        if(intent != null) {
            intent.setType("image/jpeg");
            String path = this.getPhotoPath(position);
            if(path != "") {
                streamUri = Uri.parse("content://com.mivorio.dev637672.app751238.provider.FileAssetProvider/" + path);
            }

            if(streamUri != null) {
                intent.putExtra("android.intent.extra.STREAM", streamUri);
            }
            else {
                intent = null;
            }

            result = intent;
        }
        else {
            result = intent;
        }

        if(result != null) {
            result = Intent.createChooser(result, this.getString(R.string.share_using));
        }

        return result;
    }

    /**
     * Yields "" for a position outside the file array or for an empty entry, and otherwise the
     * asset path under the gallery folder; callers test for "" before using it. For a three-entry
     * array, positions -1 and 3 both give "".
     */
    private String getPhotoPath(int position) {
        String[] files = this.getResources().getStringArray(R.array.Gallery130185_photo_files);
        return position >= 0 && position < files.length ? "".equals(files[position]) ? "" : "Gallery130185/gallery_751238_637672_130185/" + files[position] : "";
    }

    /**
     * The range check lets callers pass position + 1 on the last page safely. instantiateItem
     * hands back the page fragment and also refreshes its weak reference in fragmentRefs.
     */
    private void updatePageFragment(int position, boolean showCaption, boolean animate) {
        if(position >= 0 && position < this.pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.pager, position);
            if(fragment != null) {
                fragment.setCaptionVisible(showCaption, animate);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        // While dragging, both the page at position and the one to its right can be on screen, so
        // both get the current caption state without animation.
        this.updatePageFragment(position, this.captionsShown, false);
        this.updatePageFragment(position + 1, this.captionsShown, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.pager.currentPhotoView = null;
        this.updatePageFragment(position, this.captionsShown, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated in full, then items for disabled features are removed; share is
        // added in code under R.id.share so the handler below still matches it.
        this.getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if(menu != null) {
            if(!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }

            if(!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if(this.shareEnabled) {
            MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if(item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.captions: {
                // Only the visible page animates the change.
                this.captionsShown = !this.captionsShown;
                int currentItem = this.pager.getCurrentItem();
                this.updatePageFragment(currentItem, this.captionsShown, true);
                int page;
                // Update the remaining pages that are still alive without animation
                for(page = 0; page < this.pagerAdapter.getCount(); ++page) {
                    WeakReference<Fragment> reference = this.pagerAdapter.fragmentRefs.get(page);
                    Fragment fragment = reference != null ? reference.get() : null;
                    PhotoViewerFragment photoFragment = (PhotoViewerFragment)fragment;
                    // The current page was already updated above; references cleared in
                    // destroyItem yield null and are skipped, and such pages pick up captionsShown
                    // when getItem rebuilds them.
                    if(page != currentItem && photoFragment != null) {
                        photoFragment.setCaptionVisible(this.captionsShown, false);
                    }
                }

                return true;
            }
            case R.id.set_as_wallpaper: {
                // Setting a wallpaper always goes through the storage permission check first.
                this.requestWallpaperPermission();
                return true;
            }
            case R.id.share: {
                this.startActivity(this.createShareIntent(this.pager.getCurrentItem()));
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void requestWallpaperPermission() {
        // onRequestPermissionsResult matches on 2, and the direct request below passes 2
        // literally, so these values must stay equal.
        this.permissionRequestCode = 2;
        if(ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // A rationale dialog is shown first only when the platform asks for one. Only the OK
            // button (BUTTON_POSITIVE) goes on to request the permission; Cancel does nothing.
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                String message = this.getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if(which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Gallery130185_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Gallery130185_Content.this.permissionRequestCode);
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder = builder.setMessage(message);
                builder = builder.setPositiveButton(android.R.string.ok, listener);
                builder.setNegativeButton(android.R.string.cancel, listener).create().show();
            }
            else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            }
        }
        else {
            // Permission already granted, so the current page is set right away without any
            // prompt.
            this.setWallpaper(this.pager.getCurrentItem());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 2 belongs to the wallpaper request; every other code goes to the superclass.
        if(requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        else if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.setWallpaper(this.pager.getCurrentItem());
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if(this.wallpaperEnabled) {
            // Both entries use item id 0, so onContextItemSelected tells them apart by group id: 1
            // is wallpaper and 3 is share.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if(this.shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = true;
        int currentItem = this.pager.getCurrentItem();
        if(currentItem != -1) {
            switch(item.getGroupId()) {
                case 1: {
                    if(this.wallpaperEnabled) {
                        this.requestWallpaperPermission();
                    }

                    break;
                }
                case 2: {
                    break;
                }
                case 3: {
                    if(this.shareEnabled) {
                        Intent shareIntent = this.createShareIntent(currentItem);
                        if(shareIntent != null) {
                            this.startActivity(shareIntent);
                        }
                    }

                    break;
                }
                // Any other group is left to the superclass to handle.
                default: {
                    handled = super.onContextItemSelected(item);
                }
            }
        }
        else {
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }

    private void setWallpaper(int position) {
        if(this.wallpaperEnabled) {
            // Builds older than Gingerbread without set-as support stream the asset directly;
            // every other case takes the media store and chooser path below.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.supportsSetAs()) {
                String path = this.getPhotoPath(position);
                if(path != "") {
                    try {
                        // Set before setStream so that the WALLPAPER_CHANGED broadcast it triggers
                        // lets the receiver show the success toast.
                        this.wallpaperPending = true;
                        InputStream stream = this.getResources().getAssets().open(path);
                        WallpaperManager.getInstance(this).setStream(stream);
                        stream.close();
                        return;
                    }
                    catch(IOException e) {
                        // Cleared on failure so a later, unrelated wallpaper change shows no
                        // success toast.
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                return;
            }

            if(this.wallpaperEnabled) {
                String path = this.getPhotoPath(position);

                if(path != "") {
                    // Copy the image to external storage and look up or register it in the media store
                    Uri fileUri = this.getImageUri(position, this.wallpaperEnabled);
                    File imageFile = new File(fileUri.getPath());
                    String absolutePath = imageFile.getAbsolutePath();
                    // Looks up an existing media store row whose _data column equals the copied
                    // file's absolute path; a row with id 42 gives the content URI ending in
                    // "/42".
                    Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
                    Uri mediaUri = null;
                    if(cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    }
                    else if(imageFile.exists()) {
                        ContentValues values = new ContentValues();
                        values.put("_data", absolutePath);
                        mediaUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }

                    // The cursor is closed after both branches, whether or not it found a row.
                    if(cursor != null) {
                        cursor.close();
                    }

                    if(mediaUri != null) {
                        Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                        intent.setDataAndType(mediaUri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent chooser = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // If no activity accepts the chooser, the system wallpaper picker is tried
                        // next, then a direct stream of the asset.
                        try {
                            this.startActivity(chooser);
                            return;
                        }
                        catch(ActivityNotFoundException e) {
                        }

                        if(WallpaperHelper.hasWallpaperPicker()) {
                            WallpaperHelper.openWallpaperPicker(this);
                            return;
                        }

                        // No app can handle the chooser: set the wallpaper directly
                        try {
                            String fallbackPath = this.getPhotoPath(position);
                            if(fallbackPath != "") {
                                try {
                                    this.wallpaperPending = true;
                                    InputStream stream = this.getResources().getAssets().open(fallbackPath);
                                    WallpaperManager.getInstance(this).setStream(stream);
                                    stream.close();
                                }
                                catch(IOException e) {
                                    this.wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        catch(NullPointerException e) {
                        }
                    }
                }

                return;
            }

            return;
        }
    }

    private Uri getImageUri(int position, boolean forWallpaper) {
        String path = this.getPhotoPath(position);
        File imageFile = null;
        if(path != "") {
            Uri pathUri = Uri.parse(path);
            if(pathUri != null) {
                String baseName = pathUri.getLastPathSegment();
                // The extension keeps its leading dot, such as ".png", because it is appended
                // straight onto the base name.
                String extension = baseName.substring(baseName.lastIndexOf("."));
                if(forWallpaper) {
                    if(baseName != null && !"".equals(baseName)) {
                        extension = baseName.substring(baseName.lastIndexOf("."));
                        baseName = "wallpaper";
                    }
                    else {
                        baseName = "wallpaper";
                        extension = ".jpg";
                    }
                }
                else if(baseName == null || "".equals(baseName)) {
                    baseName = "image";
                    extension = ".jpg";
                }

                File directory;
                // Both branches resolve to the same subfolder inside Pictures; the first uses the
                // public-directory API that older builds lack.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory("Pictures"), File.separator + "Wolf Wallpaper");
                }
                else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Wolf Wallpaper");
                }

                if(!directory.exists()) {
                    directory.mkdirs();
                }

                String target = directory.getAbsolutePath();
                if(target != null) {
                    target = Gallery130185_Content.getUniqueFileUri(target, baseName, extension);
                }

                Uri fileUri;
                if(target != null) {
                    fileUri = Uri.parse(target);
                    if(fileUri != null) {
                        imageFile = new File(fileUri.getPath());
                    }
                }
                else {
                    fileUri = null;
                }

                if(imageFile != null) {
                    try {
                        Gallery130185_Content.copyAssetToFile(this.getResources().getAssets().openFd(path), imageFile);
                        // Asks the media scanner to index the new file so that gallery apps can
                        // see it.
                        this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
                    }
                    catch(IOException e) {
                        e.printStackTrace();
                        imageFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }

                return fileUri;
            }
        }

        return null;
    }

    private static String getUniqueFileUri(String directory, String baseName, String extension) {
        String fileName = baseName + extension;
        File file = new File(directory, fileName);
        int counter = 0;
        while(file.exists()) {
            ++counter;
            fileName = baseName + counter + extension;
            file = new File(directory, fileName);
        }

        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Copies in 8 KB chunks until read returns -1. On any error both streams are closed and the
     * error is rethrown, and an IOException from close takes its place.
     */
    private static void copyAssetToFile(AssetFileDescriptor descriptor, File file) throws IOException {
        InputStream input = null;
        OutputStream output = null;
        try {
            byte[] buffer = new byte[8192];
            input = new BufferedInputStream(descriptor.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(file));

            while(true) {
                int read = input.read(buffer);
                if(read == -1) {
                    break;
                }

                output.write(buffer, 0, read);
            }
        }
        catch(Throwable error) {
            if(error instanceof IOException) {
                error.printStackTrace();
            }

            try {
                if(input != null) {
                    input.close();
                }

                if(output != null) {
                    output.close();
                }
            }
            catch(IOException closeError) {
                closeError.printStackTrace();
                throw closeError;
            }

            throw error;
        }

        // Closing the output also flushes the buffered stream; without it the final chunk would
        // never reach the file.
        try {
            input.close();
            output.close();
        }
        catch(IOException closeError) {
            closeError.printStackTrace();
            throw closeError;
        }
    }

    /**
     * Uses the same "CaptionState" key that onCreate and onRestoreInstanceState read, with true as
     * the default.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(outState != null) {
            outState.putBoolean("CaptionState", this.captionsShown);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Sets the flag before the superclass restores view state.
        if(savedInstanceState != null) {
            this.captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * These lifecycle overrides only forward to the superclass.
     */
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
    protected final boolean usesAdLayout() {
        return true;
    }

    @Override
    protected final String getScreenName() {
        return "Photo";
    }

    /**
     * Assigned in onCreate and passed to every page fragment.
     */
    private ImageLoader imageLoader;
    /**
     * Set to 2 by requestWallpaperPermission and read by the rationale dialog's OK handler.
     */
    private int permissionRequestCode;


    /**
     * Page count is the length of the photo file array, which is re-read from resources on every
     * call.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            return Gallery130185_Content.this.getResources().getStringArray(R.array.Gallery130185_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Fragment fragment = null;
            Resources resources = Gallery130185_Content.this.getResources();
            if(resources != null) {
                String[] files = resources.getStringArray(R.array.Gallery130185_photo_files);
                String[] titles = resources.getStringArray(R.array.Gallery130185_photo_titles);
                String[] captions = resources.getStringArray(R.array.Gallery130185_photo_captions);
                // Titles and captions are indexed by the same position, so both arrays must be at
                // least as long as the file array.
                if(files != null && titles != null && captions != null) {
                    fragment = PhotoViewerFragment.newInstance("Gallery130185/gallery_751238_637672_130185/" + files[position], titles[position], captions[position], Gallery130185_Content.this.captionsShown, Gallery130185_Content.this.imageLoader);
                }
            }

            return fragment;
        }

        /**
         * Maps a position to its live fragment; the references are weak so the map does not keep
         * destroyed pages in memory.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Clears the reference but keeps the map entry, so later lookups get null from the
            // reference.
            super.destroyItem(container, position, object);
            WeakReference<Fragment> reference = this.fragmentRefs.get(position);
            if(reference != null) {
                reference.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if(item != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment)item;
                // Each call replaces the old reference for that position, including calls made
                // through updatePageFragment.
                WeakReference<Fragment> oldReference = this.fragmentRefs.get(position);
                if(oldReference != null) {
                    oldReference.clear();
                }

                this.fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }

            return item;
        }
    }

    /**
     * Non-static, so it can read and clear the activity's wallpaperPending flag; any
     * WALLPAPER_CHANGED broadcast that arrives while the flag is set counts as success.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {

        private WallpaperReceiver() {
            super();
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if(Gallery130185_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery130185_Content.this.wallpaperPending = false;
            }
        }
    }

}
