/*
 * The video-category SmCursorViewModel. The base constructor calls createData, which builds a
 * VideoCursorData, and getData and getVideoData cast the base's data field back to that type. The
 * title, category name and size text come from string resources.
 */
package com.samsung.android.sm.viewmodel;

import android.app.Application;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.StorageSizeUtils;
import com.samsung.android.sm.model.CursorData;
import com.samsung.android.sm.model.VideoCursorData;

public class VideoCursorViewModel extends SmCursorViewModel {
    public VideoCursorViewModel(Application application, boolean bDirectCheck) {
        super(application, bDirectCheck);
    }

    /**
     * Runs from inside the base constructor, before this subclass's constructor body.
     */
    protected VideoCursorData createVideoData(Application application, boolean bDirectCheck) {
        return new VideoCursorData(application, bDirectCheck);
    }

    protected CursorData createData(Application application, boolean bDirectCheck) {
        return createVideoData(application, bDirectCheck);
    }

    public VideoCursorData getVideoData() {
        // The cast holds because createData is the only source of data and always returns
        // VideoCursorData.
        return (VideoCursorData) this.data;
    }

    public CursorData getData() {
        return getVideoData();
    }

    public String getScreenTitle() {
        return this.context.getResources().getString(R.string.screen_StorageUserDataVideo);
    }

    public String getCategoryName() {
        return this.context.getResources().getString(R.string.videos);
    }

    public String getSizeText() {
        // The size text is derived from the category name, so it follows the localized videos
        // string.
        return StorageSizeUtils.getSizeText(this.context, getCategoryName());
    }
}
