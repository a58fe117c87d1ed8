/*
 * A content provider that serves files from the app's assets, with the URI path minus its leading
 * slash used as the asset path. query returns a one-row cursor describing the file, and the
 * asset-file open methods return AssetManager descriptors. insert, delete and update change
 * nothing. Open failures are reported as FileNotFoundException with a localized message.
 */
package com.mivorio.dev637672.app751238;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    private AssetManager assetManager;

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder)
    {
        // Drops the leading slash, so a path of "/img/a.jpg" becomes the asset path "img/a.jpg".
        String assetPath = uri.getPath().substring(1);
        long fileSize = 0;

        if (assetPath != null) {
            try {
                // openFd works only for assets stored uncompressed. Any IOException leaves
                // fileSize at 0.
                AssetFileDescriptor afd = assetManager.openFd(assetPath);
                if (afd != null) {
                    fileSize = afd.getLength();
                    try {
                        // The descriptor is opened only to read its length. A failure while
                        // closing is ignored because the size has already been read.
                        afd.close();
                    } catch (IOException e) {
                    }
                }
            } catch (IOException e) {
            }
        }

        String[] columns;
        // A size of 0, whether from an unreadable asset or an empty one, leaves out the SIZE
        // column instead of reporting 0.
        if (fileSize == 0) {
            columns = new String[] {
                    OpenableColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATA,
            };
        } else {
            columns = new String[] {
                    OpenableColumns.DISPLAY_NAME,
                    OpenableColumns.SIZE,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATA,
            };
        }

        MatrixCursor cursor = new MatrixCursor(columns);
        if (fileSize == 0) {
            // The display name and the data column both get the last path segment, e.g. "a.jpg".
            // The MIME type is fixed whatever the extension.
            cursor.addRow(new Object[] {
                    uri.getLastPathSegment(),
                    "image/jpeg",
                    uri.getLastPathSegment()
            });
        } else {
            cursor.addRow(new Object[] {
                    uri.getLastPathSegment(),
                    fileSize,
                    "image/jpeg",
                    uri.getLastPathSegment()
            });
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Matches the MIME type that query reports.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String assetPath = uri.getPath().substring(1);

        if (assetPath == null) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }

        try {
            // The mode argument is not used, so the asset descriptor is returned whatever access
            // is requested.
            return assetManager.openFd(assetPath);
        } catch (IOException e) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
        throws FileNotFoundException
    {
        String assetPath = uri.getPath().substring(1);

        if (assetPath == null) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }

        try {
            // Behaves like openAssetFile, with mimeTypeFilter and opts not used.
            return assetManager.openFd(assetPath);
        } catch (IOException e) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
    }

    private static String getOpenErrorMessage(Uri uri) {
        // Builds the message from the application context obtained statically, with the URI filled
        // into the string resource.
        return MivorioApplication.getAppContext().getString(R.string.unable_to_open_file, uri);
    }
}
