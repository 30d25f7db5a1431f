/*
 * The image-category SmCursorViewModel. The base constructor calls createData, which builds an
 * ImageCursorData, and getData and getImageData cast the base's data field back to that type. The
 * title, category name and size text come from string resources through the application context.
 */
package com.samsung.android.sm.viewmodel;

import android.app.Application;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.StorageSizeUtils;
import com.samsung.android.sm.model.CursorData;
import com.samsung.android.sm.model.ImageCursorData;

public class DCMCursorViewModel extends SmCursorViewModel {
    public DCMCursorViewModel(Application application, boolean bDirectCheck) {
        super(application, bDirectCheck);
    }

    /**
     * Runs from inside the base constructor, before this subclass's constructor body.
     */
    protected ImageCursorData createImageData(Application application, boolean bDirectCheck) {
        return new ImageCursorData(application, bDirectCheck);
    }

    protected CursorData createData(Application application, boolean bDirectCheck) {
        return createImageData(application, bDirectCheck);
    }

    public ImageCursorData getImageData() {
        // The cast holds because createData is the only source of data and always returns
        // ImageCursorData.
        return (ImageCursorData) this.data;
    }

    public CursorData getData() {
        return getImageData();
    }

    public String getScreenTitle() {
        return this.context.getResources().getString(R.string.screen_StorageUserDataImg);
    }

    public String getCategoryName() {
        return this.context.getResources().getString(R.string.images);
    }

    public String getSizeText() {
        // The size text is derived from the category name, so it follows the localized images
        // string.
        return StorageSizeUtils.getSizeText(this.context, getCategoryName());
    }
}
