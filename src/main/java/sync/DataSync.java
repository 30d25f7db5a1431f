package sync;

import android.content.Context;

import appcontext.AppContextHelper;

/**
 * The dashboard's resume step under the name its other copy calls: it hands over the
 * application context, as AppContextHelper.init does.
 */
public final class DataSync {
    private DataSync() {
    }

    public static void update(Context context) {
        AppContextHelper.init(context);
    }
}
