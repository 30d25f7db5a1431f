package com.samsung.android.sm.protection.data.settings;

import android.content.Context;

import com.samsung.android.sm.security.model.eula.SecurityEulaManager;

import app.devicesecurity.DeviceSecurityDb;

/**
 * Device protection on or off: the security agreement kept in DeviceSecurityDb, which the
 * protection settings switch mirrors.
 */
public class DeviceProtectionManager {
    private final SecurityEulaManager eulaManager;
    private final DeviceSecurityDb db;

    public DeviceProtectionManager(Context context) {
        eulaManager = new SecurityEulaManager(context);
        db = new DeviceSecurityDb(context);
    }

    public boolean isEnabled() {
        return eulaManager.isAgreed();
    }

    /** Whether protection was ever turned on or off. */
    public boolean isInitialized() {
        return db.getValue("permission_function_agree_or_disagree") != null;
    }

    /** The first choice. */
    public void initialize(boolean enabled) {
        eulaManager.decide(enabled);
    }

    public void setEnabled(boolean enabled) {
        eulaManager.decide(enabled);
    }
}
