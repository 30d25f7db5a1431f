/*
 * The documents-category SmCursorViewModel. The base constructor calls createData, which builds a
 * DocCursorData, and getData and getDocData cast the base's data field back to that type. The
 * title, category name and size text come from string resources.
 */
package com.samsung.android.sm.viewmodel;

import android.app.Application;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.StorageSizeUtils;
import com.samsung.android.sm.model.CursorData;
import com.samsung.android.sm.model.DocCursorData;

public class DocCursorViewModel extends SmCursorViewModel {
    public DocCursorViewModel(Application application, boolean bDirectCheck) {
        super(application, bDirectCheck);
    }

    /**
     * Runs from inside the base constructor, before this subclass's constructor body.
     */
    protected DocCursorData createDocData(Application application, boolean bDirectCheck) {
        return new DocCursorData(application, bDirectCheck);
    }

    protected CursorData createData(Application application, boolean bDirectCheck) {
        return createDocData(application, bDirectCheck);
    }

    public DocCursorData getDocData() {
        // The cast holds because createData is the only source of data and always returns
        // DocCursorData.
        return (DocCursorData) this.data;
    }

    public CursorData getData() {
        return getDocData();
    }

    public String getScreenTitle() {
        return this.context.getResources().getString(R.string.screen_StorageUserDataDoc);
    }

    public String getCategoryName() {
        return this.context.getResources().getString(R.string.documents);
    }

    public String getSizeText() {
        // The size text is derived from the category name, so it follows the localized documents
        // string.
        return StorageSizeUtils.getSizeText(this.context, getCategoryName());
    }
}
