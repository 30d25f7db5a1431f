package utils;

import android.view.View;

import com.samsung.android.compat.SemView;

/** View helpers of the storage and picker screens. */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** Sets the kind of popup a pen hovering over the view shows. */
    public static void setHoverPopupType(int type, View view) {
        SemView.semSetHoverPopupType(view, type);
    }
}
