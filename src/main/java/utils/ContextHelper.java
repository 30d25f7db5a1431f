package utils;

import android.content.Context;

/**
 * Holds the context that a holder's lookups are made with.
 */
public class ContextHelper {
    public final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }
}
