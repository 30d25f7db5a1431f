package com.samsung.android.sm.model;

import android.content.Context;
import android.provider.MediaStore;

/**
 * The user's videos, from the media store.
 */
public class VideoCursorData extends CursorData {
    public VideoCursorData(Context context, boolean directCheck) {
        super(context, directCheck);
        load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
    }
}
