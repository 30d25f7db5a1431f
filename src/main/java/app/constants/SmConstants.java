/*
 * Shared constants: an int parsed once from a digit string and two content provider URIs.
 */
package app.constants;

import android.net.Uri;

public abstract class SmConstants {
    public static final int configVersion = Integer.valueOf("20230927").intValue();
    public static final Uri iafdUri = Uri.parse("content://com.samsung.android.sm.iafd");
    public static final Uri smUri = Uri.parse("content://com.samsung.android.sm");
}
