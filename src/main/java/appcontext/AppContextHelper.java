package appcontext;

import android.content.Context;

/**
 * Keeps the application context that the dashboard hands over when it resumes.
 */
public final class AppContextHelper {
    private static Context appContext;

    private AppContextHelper() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
