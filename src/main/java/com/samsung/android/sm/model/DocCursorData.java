package com.samsung.android.sm.model;

import android.content.Context;
import android.provider.MediaStore;

/**
 * The user's documents, from the media store.
 */
public class DocCursorData extends CursorData {
    public DocCursorData(Context context, boolean directCheck) {
        super(context, directCheck);
        load(MediaStore.Files.getContentUri("external"), MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_DOCUMENT);
    }
}
