/*
 * Holds a content URI constant that is parsed once when the class is loaded.
 */
package app.ebs;

import android.net.Uri;

public abstract class PowerSavingUris {
    public static final Uri DEFAULT_ALLOW_URI;

    static {
        Uri.parse("content://com.samsung.android.max.power.saving/prefsettings");
        DEFAULT_ALLOW_URI = Uri.parse("content://com.samsung.android.max.power.saving/defaultallow");
    }
}
