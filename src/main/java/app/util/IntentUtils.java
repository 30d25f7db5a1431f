package app.util;

import android.content.Intent;

/** Reads what an opening intent asks a screen to show. */
public final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * The key of the entry a settings search result points at (":settings:fragment_args_key"),
     * or null when the intent names none.
     */
    public static String getTargetKey(Intent intent) {
        return intent.getStringExtra(":settings:fragment_args_key");
    }
}
