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
     * Names are compared with the default-locale Collator. Null or empty names sort before all
     * other names and compare equal to each other.
     */
    public static int compareNames(AppEntry e1, AppEntry e2) {
        if (!TextUtils.isEmpty(e1.name) && !TextUtils.isEmpty(e2.name)) {
            return Collator.getInstance().compare(e1.name, e2.name);
        }
        return Boolean.compare(!TextUtils.isEmpty(e1.name), !TextUtils.isEmpty(e2.name));
    }
}
