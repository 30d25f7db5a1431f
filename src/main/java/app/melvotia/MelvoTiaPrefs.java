package app.melvotia;

import android.content.ContentResolver;
import android.content.Context;

/** The auto care records (key/value rows of the auto restart data table), through store. */
public final class MelvoTiaPrefs {
    public final ContentResolver store;

    public MelvoTiaPrefs(Context context) {
        this.store = context.getContentResolver();
    }
}
