package com.samsung.android.sm.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.Formatter;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

/**
 * Sizes of the user's files by category (images, videos, audio, documents), as read from the
 * media store.
 */
public final class StorageSizeUtils {
    private StorageSizeUtils() {
    }

    /** The total size of the category named by its (localised) title, as text. */
    public static String getSizeText(Context context, String categoryName) {
        return Formatter.formatFileSize(context, getSize(context, categoryName));
    }

    private static long getSize(Context context, String categoryName) {
        Uri uri;
        String selection = null;
        if (categoryName.equals(context.getString(R.string.images))) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (categoryName.equals(context.getString(R.string.videos))) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (categoryName.equals(context.getString(R.string.audio))) {
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else if (categoryName.equals(context.getString(R.string.documents))) {
            uri = MediaStore.Files.getContentUri("external");
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_DOCUMENT;
        } else {
            return 0L;
        }
        long total = 0L;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.SIZE}, selection, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    total += cursor.getLong(0);
                }
            }
        } catch (Exception e) {
            SemLog.w("StorageSizeUtils", "size query failed for " + categoryName, e);
        }
        return total;
    }
}
