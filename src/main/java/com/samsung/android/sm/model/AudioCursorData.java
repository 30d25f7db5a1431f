package com.samsung.android.sm.model;

import android.content.Context;
import android.provider.MediaStore;

/**
 * The user's audio files, from the media store.
 */
public class AudioCursorData extends CursorData {
    public AudioCursorData(Context context, boolean directCheck) {
        super(context, directCheck);
        load(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
    }
}
