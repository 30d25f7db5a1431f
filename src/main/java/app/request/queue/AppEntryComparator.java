package app.request.queue;

import android.text.TextUtils;

import java.text.Collator;

/**
 * Base of the app entry comparators: compareEntries orders two entries, and compareNames is the
 * name order they fall back on.
 */
public abstract class AppEntryComparator {

    public abstract int compareEntries(AppEntry e1, AppEntry e2);

    /**
     * Names are compared with the default-locale Collator. When either name is null or empty, the
     * result is -1 whatever the order.
     */
    public static int compareNames(AppEntry e1, AppEntry e2) {
        if (!TextUtils.isEmpty(e1.name) && !TextUtils.isEmpty(e2.name)) {
            return Collator.getInstance().compare(e1.name, e2.name);
        }
        return -1;
    }
}
