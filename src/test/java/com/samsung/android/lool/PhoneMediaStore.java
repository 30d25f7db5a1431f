package com.samsung.android.lool;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The phone's media store (test host only). The host's own media store, Robolectric's
 * FakeMediaProvider, keeps the files a test adds, but answers a query of the image, video or audio
 * collection with every file; on a phone each collection holds its own kind alone. This provider,
 * put under the media store's authority by {@link #install()}, narrows those queries by the files'
 * mime type and hands all else to the host's. The host keeps the store's files under
 * Environment.getExternalStorageDirectory() but its public folders (DCIM, Movies, ...) elsewhere;
 * on a phone those folders lie in that shared storage, and {@link #install()} puts them there.
 */
public class PhoneMediaStore extends ContentProvider {
    private final ContentProvider files = Robolectric.buildContentProvider(FakeMediaProvider.class)
            .create((ProviderInfo) null).get();

    /** Puts the media store on the host; a test then adds its files through the ContentResolver. */
    public static void install() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Robolectric.buildContentProvider(PhoneMediaStore.class).create(MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() == 3 && List.of("images", "video", "audio").contains(path.get(1)) && path.get(2).equals("media")) {
            List<String> args = new ArrayList<>(List.of(path.get(1).replace("images", "image") + "/%"));
            if (selectionArgs != null) {
                args.addAll(Arrays.asList(selectionArgs));
            }
            selection = MediaStore.MediaColumns.MIME_TYPE + " LIKE ?" + (selection == null ? "" : " AND (" + selection + ")");
            selectionArgs = args.toArray(new String[0]);
        }
        return files.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return files.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return files.insert(uri, values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return files.delete(uri, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return files.update(uri, values, selection, selectionArgs);
    }
}
