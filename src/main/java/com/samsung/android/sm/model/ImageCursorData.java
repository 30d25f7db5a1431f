package com.samsung.android.sm.model;

import android.content.Context;
import android.provider.MediaStore;

/**
 * The user's images, from the media store.
 */
public class ImageCursorData extends CursorData {
    public ImageCursorData(Context context, boolean directCheck) {
        super(context, directCheck);
        load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
    }
}
