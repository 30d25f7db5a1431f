package app.issuetracker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.Settings;
import android.util.Log;

import text.StringUtils;

import search.SearchRunnable;

import animation.AnimationScaleValue;

public final class UtGuardianUtils implements AnimationScaleValue {
    private static final String TAG = "DC.UTGuardianUtils";
    public static UtGuardianUtils instance = null;
    public String useMode;

    /**
     * Lazily creates one shared instance. Both the method and the inner block lock the class, so
     * only one instance is ever created.
     */
    public static synchronized UtGuardianUtils getInstance() {
        UtGuardianUtils utGuardianUtils;
        synchronized (UtGuardianUtils.class) {
            if (instance == null) {
                UtGuardianUtils utGuardianUtils2 = new UtGuardianUtils();
                instance = utGuardianUtils2;
                utGuardianUtils2.useMode = null;
            }
            utGuardianUtils = instance;
        }
        return utGuardianUtils;
    }

    @Override
    public Object getValue() {
        throw new SearchRunnable(this.useMode);
    }

    /**
     * True only when the first column of the first row equals "true", ignoring case. A null
     * cursor, an empty cursor or any exception gives false.
     */
    public static boolean isUtStoreEnabled(Context context) {
        try {
            Cursor query = context.getContentResolver().query(IssueTrackerUris.UT_STORE_URI, null, null, null, null);
            if (query != null) {
                boolean z = false;
                try {
                    if (query.moveToFirst()) {
                        String string = query.getString(0);
                        Log.d(TAG, "ut store: " + string);
                        if ("true".equalsIgnoreCase(string)) {
                            z = true;
                        }
                    }
                    return z;
                } finally {
                    // The cursor is closed even when reading it throws.
                    query.close();
                }
            }
        } catch (Exception e) {
            com.samsung.android.rubin.sdk.module.fence.a_2.r(e, new StringBuilder("Failed to get ut store info: "), TAG);
        }
        return false;
    }

    /**
     * A global setting of 1 turns UT mode on at once. Otherwise the issuetracker package must be
     * installed and signed like "android", and the provider's useMode must be UT or NR.
     */
    public boolean isUtModeEnabled(Context mContext) {
        if (Settings.Global.getInt(mContext.getContentResolver(), "active_ut_mode_for_test", 0) == 1) {
            return true;
        }
        try {
            PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo packageInfo = packageManager.getPackageInfo("com.salab.issuetracker", 128).applicationInfo;
            boolean z = true;
            if (packageInfo == null) {
                z = false;
            } else if (packageManager.checkSignatures("android", "com.salab.issuetracker") != 0) {
                z = false;
            }
            if (!z) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        try {
            String[] strArr = {"useMode","model"};
            Cursor query = mContext.getContentResolver().query(IssueTrackerUris.USER_LIST_URI, strArr, null, null, null);
            if (query != null) {
                try {
                    // Throws if the column is absent; the outer catch then logs and leaves useMode
                    // unchanged.
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("useMode");
                    if (query.moveToFirst()) {
                        this.useMode = query.getString(columnIndexOrThrow);
                        Log.d(TAG, "useMode: " + this.useMode);
                    }
                } finally {
                    query.close();
                }
            }
        } catch (Exception e2) {
            com.samsung.android.rubin.sdk.module.fence.a_2.r(e2, new StringBuilder("Failed to get ut info: "), TAG);
        }
        // A failed or empty query keeps whatever useMode held before, so an earlier value still
        // counts here.
        return "UT".equals(this.useMode) || "NR".equals(this.useMode);
    }

    public void setUseMode(String str) {
        this.useMode = StringUtils.concat("[605083][", str, "] ");
    }
}
