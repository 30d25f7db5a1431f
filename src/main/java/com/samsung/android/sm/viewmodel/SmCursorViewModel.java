/*
 * The base for per-category storage screens. The constructor keeps the application context and
 * builds the category's data through the abstract createData. onCleared closes that data's cursor
 * when the ViewModel is discarded.
 */
package com.samsung.android.sm.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.Context;
import android.database.Cursor;

import com.samsung.android.sm.model.CursorData;
import com.samsung.android.util.SemLog;

/**
 * The lint check is suppressed because a Context is stored in a field; the stored context is the
 * application context.
 */
@SuppressLint({"StaticFieldLeak"})
public abstract class SmCursorViewModel<D extends CursorData> extends AndroidViewModel {
    Context context;
    final D data;

    protected abstract D createData(Application application, boolean z);

    public abstract D getData();

    public abstract String getCategoryName();

    public abstract String getScreenTitle();

    public abstract String getSizeText();

    public SmCursorViewModel(Application application, boolean directCheck) {
        super(application);
        this.context = application.getApplicationContext();
        // createData runs during this constructor, so an override must not rely on fields that a
        // subclass sets in its own constructor body.
        this.data = createData(application, directCheck);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Cursor cursor = this.data.getCursor();
        // A null cursor means there is nothing to close.
        if (cursor != null) {
            SemLog.secD("SmCursorViewModel", "onCleared() to close cursor from ViewModel");
            cursor.close();
        }
    }
}
