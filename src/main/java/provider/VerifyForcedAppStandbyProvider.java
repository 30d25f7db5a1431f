package provider;

import android.net.Uri;

import app.provider.contract.CpuNudgeTimeColumns;

/** The forced app standby verification route of the main provider (an update with verifyAnomaly 1). */
public final class VerifyForcedAppStandbyProvider {
    public static final Uri CONTENT_URI = CpuNudgeTimeColumns.CONTENT_URI;

    private VerifyForcedAppStandbyProvider() {
    }
}
