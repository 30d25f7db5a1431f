package helper;

import android.content.Context;
import android.util.SparseArray;

import util.AnomalyMessageFormatter;

/** Fills the last two power-mode option ids of a list, as AnomalyMessageFormatter.putItems. */
public final class ToggleArrayHelper {
    private ToggleArrayHelper() {}

    public static void putToggles(Context context, SparseArray items, int key, Context context2, int key2) {
        AnomalyMessageFormatter.putItems(context, items, key, context2, key2);
    }
}
