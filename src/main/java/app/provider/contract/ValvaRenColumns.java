package app.provider.contract;

import android.net.Uri;

/**
 * The table of apps excepted from RAM clean-up in the app's main provider. Rows a user adds carry
 * pre_excepted 0; rows written as defaults carry TABLE_VERSION, so they can be cleared apart.
 */
public final class ValvaRenColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sm/ValvaRen");
    public static final int TABLE_VERSION = 1;

    private ValvaRenColumns() {
    }
}
