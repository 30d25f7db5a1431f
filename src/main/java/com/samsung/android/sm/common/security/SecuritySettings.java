package com.samsung.android.sm.common.security;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.UserHandle;

import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The security service's settings, read from and written to its provider: each setting is a row
 * with a "value" column under SETTINGS_URI/<key>, and is written through SETTINGS_URI/update/<key>.
 * The threat and risk apps are the rows of their tables.
 */
public class SecuritySettings {
    private static final String TAG = "SecuritySettings";

    /** The security state the screens color themselves by. */
    public enum SecurityState {
        STATE_EULA_INACTIVATED,
        STATE_ATIMALWARE_SECURED,
        STATE_ATIMALWARE_AT_RISK,
        STATE_ATIMALWARE_DETECTED
    }

    private final Context context;

    public SecuritySettings(Context context) {
        this.context = context;
    }

    /** The terms must be agreed to on every device. */
    public static boolean isEulaNotRequired() {
        return false;
    }

    private String getValue(String key) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.withAppendedPath(ProviderUris.SETTINGS_URI, key), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("value");
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            SemLog.e(TAG, "read " + key + ": " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private void setValue(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        try {
            context.getContentResolver().update(Uri.withAppendedPath(ProviderUris.SETTINGS_URI, "update/" + key), values, null, null);
        } catch (RuntimeException e) {
            SemLog.e(TAG, "write " + key + ": " + e);
        }
    }

    private boolean getBoolean(String key) {
        return Boolean.parseBoolean(getValue(key));
    }

    private long getLong(String key) {
        String value = getValue(key);
        try {
            return value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private List<PkgUid> getApps(Uri uri) {
        List<PkgUid> apps = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                int nameIndex = cursor.getColumnIndex("package_name");
                while (cursor.moveToNext()) {
                    if (nameIndex >= 0) {
                        apps.add(new PkgUid(cursor.getString(nameIndex), UserHandle.myUserId()));
                    }
                }
            }
        } catch (RuntimeException e) {
            SemLog.e(TAG, "query apps: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }

    public boolean isActivated() {
        return getBoolean("permission_function_usage");
    }

    public void setActivated(boolean activated) {
        setValue("permission_function_usage", String.valueOf(activated));
    }

    public boolean isOldSettingExported() {
        return getBoolean("old_setting_exported");
    }

    public void setOldSettingExported(boolean exported) {
        setValue("old_setting_exported", String.valueOf(exported));
    }

    public Boolean getWifiUsage() {
        return getBoolean("wifi_usage");
    }

    public void setWifiUsage(boolean wifiOnly) {
        setValue("wifi_usage", String.valueOf(wifiOnly));
    }

    public boolean isEulaAgreed() {
        return getBoolean("eula_agreed");
    }

    public void setEulaAgreed(boolean agreed) {
        setValue("eula_agreed", String.valueOf(agreed));
    }

    public boolean isMcAfeeEulaAgreed() {
        return getBoolean("mcafee_eula_agreed");
    }

    public boolean isSCloudEulaAgreed() {
        return getBoolean("scloud_eula_agreed");
    }

    /** The engine's terms text, null when the service holds none. */
    public String getMcAfeeTerms() {
        return getValue("mcafee_terms");
    }

    /** The cloud terms text, null when the service holds none. */
    public String getSCloudTerms() {
        return getValue("scloud_terms");
    }

    public boolean isUpdateSupported() {
        return getBoolean("update_supported");
    }

    public long getLastUpdateTime() {
        return getLong("last_update_time");
    }

    public List<PkgUid> getThreatApps() {
        return getApps(ProviderUris.THREAT_APPS_URI);
    }

    public List<PkgUid> getRiskApps() {
        return getApps(ProviderUris.RISK_APPS_URI);
    }

    public boolean isMalwareDetected() {
        return !getThreatApps().isEmpty();
    }

    /** Inactivated until the terms are agreed; then detected, at risk or secured by the apps found. */
    public SecurityState getSecurityState() {
        if (!isEulaAgreed()) {
            return SecurityState.STATE_EULA_INACTIVATED;
        }
        if (isMalwareDetected()) {
            return SecurityState.STATE_ATIMALWARE_DETECTED;
        }
        if (!getRiskApps().isEmpty()) {
            return SecurityState.STATE_ATIMALWARE_AT_RISK;
        }
        return SecurityState.STATE_ATIMALWARE_SECURED;
    }
}
