// Stand-in for the phone platform's enterprise device manager: application restrictions come from the
// framework's per-app restrictions (none on an unmanaged device).
package com.samsung.android.knox;

import android.content.Context;
import android.os.Bundle;
import android.os.UserManager;

public class SemEnterpriseDeviceManager {
    private final Context context;

    private SemEnterpriseDeviceManager(Context context) { this.context = context; }

    public static SemEnterpriseDeviceManager getInstance(Context context) {
        return new SemEnterpriseDeviceManager(context);
    }

    public Bundle getApplicationRestrictions(String packageName) {
        UserManager um = context.getSystemService(UserManager.class);
        Bundle b = um == null ? null : um.getApplicationRestrictions(packageName);
        return b != null ? b : new Bundle();
    }

    public Bundle getApplicationRestrictions(String packageName, int userId) {
        return getApplicationRestrictions(packageName);
    }
}
