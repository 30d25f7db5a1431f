/*
 * The audio-category SmCursorViewModel. The base constructor calls createData, which builds an
 * AudioCursorData, and getData and getAudioData cast the base's data field back to that type. The
 * title, category name and size text come from string resources.
 */
package com.samsung.android.sm.viewmodel;

import android.app.Application;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.StorageSizeUtils;
import com.samsung.android.sm.model.AudioCursorData;
import com.samsung.android.sm.model.CursorData;

public class MusicCursorViewModel extends SmCursorViewModel {
    public MusicCursorViewModel(Application application, boolean bDirectCheck) {
        super(application, bDirectCheck);
    }

    /**
     * Runs from inside the base constructor, before this subclass's constructor body.
     */
    protected AudioCursorData createAudioData(Application application, boolean bDirectCheck) {
        return new AudioCursorData(application, bDirectCheck);
    }

    protected CursorData createData(Application application, boolean bDirectCheck) {
        return createAudioData(application, bDirectCheck);
    }

    public AudioCursorData getAudioData() {
        // The cast holds because createData is the only source of data and always returns
        // AudioCursorData.
        return (AudioCursorData) this.data;
    }

    public CursorData getData() {
        return getAudioData();
    }

    public String getScreenTitle() {
        return this.context.getResources().getString(R.string.screen_StorageUserDataAudio);
    }

    public String getCategoryName() {
        return this.context.getResources().getString(R.string.audio);
    }

    public String getSizeText() {
        // The size text is derived from the category name, so it follows the localized audio
        // string.
        return StorageSizeUtils.getSizeText(this.context, getCategoryName());
    }
}
