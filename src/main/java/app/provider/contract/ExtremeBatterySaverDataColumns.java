package app.provider.contract;

import android.net.Uri;

/**
 * The table of apps kept usable in extreme battery saving, in the app's main provider. Its
 * pre_ebs_app_type is 0 for apps the user added and PRE_EBS_APP_TYPE_VALUE for the apps the
 * table starts with.
 */
public final class ExtremeBatterySaverDataColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sm/ExtremeBatterySaverData");
    public static final int PRE_EBS_APP_TYPE_VALUE = 1;
    /** The pre_ebs_app_type of the default rows written when the table is made. */
    public static final int TABLE_VERSION = PRE_EBS_APP_TYPE_VALUE;

    private ExtremeBatterySaverDataColumns() {
    }
}
