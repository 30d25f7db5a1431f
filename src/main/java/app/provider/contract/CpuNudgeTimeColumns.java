package app.provider.contract;

import android.net.Uri;

/**
 * The forced app standby verification route of the app's main provider: an update with
 * verifyAnomaly 1 makes the provider check the restricted apps against their anomalies again.
 */
public final class CpuNudgeTimeColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sm/VerifyForcedAppStandby");

    private CpuNudgeTimeColumns() {
    }
}
