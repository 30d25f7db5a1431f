/*
 * Decides whether this device matches one configured target, using config.title as the check type.
 * "app" matches when any entry names an installed package whose version code equals the entry's
 * value. "sem_platform_int" matches when any entry's value parses to the number
 * DeviceVersion.getOneUiVersion returns. "binary" matches when any entry's name equals the build's
 * incremental version property. Any other title returns false. A null title or entry list is
 * replaced in place with an empty value, so the config object is changed by the check.
 */
package device.scpm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SemSystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;

import app.automation.settings.DebugLog;
import app.device.DeviceVersion;
import app.storage.ItemList;
import app.storage.Label;

public final class ScpmDeviceChecker {

    public final Context context;
    public final ItemList config;

    public ScpmDeviceChecker(Context context, ItemList config) {
        this.context = context;
        this.config = config;
    }

    public final boolean isSupported() {
        // switch on a null String throws NullPointerException, so the title is replaced by "" and
        // falls through to the default case.
        if (config.title == null) {
            config.title = "";
        }
        switch (config.title) {
            case "app":
                if (config.entries == null) {
                    config.entries = new ArrayList<>();
                }
                for (Label target : (ArrayList<Label>) config.entries) {
                    SemLog.d("DcScpmDeviceUtils", "checkApp:" + target.getName() + ", " + (target.value == null ? "" : target.value));
                    // A null value is passed as "". A version code always has digits, so such an
                    // entry never matches.
                    if (isInstalledPkg(target.getName(), target.value == null ? "" : target.value)) {
                        SemLog.d("DcScpmDeviceUtils", "checkApp result true, :" + target.getName() + ", " + (target.value == null ? "" : target.value));
                        return true;
                    }
                }
                SemLog.d("DcScpmDeviceUtils", "checkApp result false");
                return false;
            case "sem_platform_int":
                if (config.entries == null) {
                    config.entries = new ArrayList<>();
                }
                for (Label target : (ArrayList<Label>) config.entries) {
                    try {
                        // An empty or non-numeric value throws NumberFormatException. It is
                        // logged, and the loop moves on to the next entry.
                        int targetValue = Integer.parseInt(target.value == null ? "" : target.value);
                        int currentValue = DeviceVersion.getOneUiVersion();
                        SemLog.d("DcScpmDeviceUtils", "checkOneUI:" + targetValue + ", " + currentValue);
                        if (targetValue == currentValue) {
                            SemLog.d("DcScpmDeviceUtils", "checkOneUI result true:" + targetValue);
                            return true;
                        }
                    } catch (Exception e) {
                        SemLog.e("DcScpmDeviceUtils", "checkOneUI error", e);
                    }
                }
                SemLog.d("DcScpmDeviceUtils", "checkOneUI result false");
                return false;
            case "binary":
                String checkValue = SemSystemProperties.get("ro.build.version.incremental");

                // With no build version to compare, the check fails before any entry is looked at.
                if (TextUtils.isEmpty(checkValue)) {
                    SemLog.w("DcScpmDeviceUtils", "checkBinary empty");
                    return false;
                }
                DebugLog.log("checkBinary:", checkValue, "DcScpmDeviceUtils");
                if (config.entries == null) {
                    config.entries = new ArrayList<>();
                }
                for (Label target : (ArrayList<Label>) config.entries) {
                    SemLog.d("DcScpmDeviceUtils", "checkBinary:" + target.getName() + ", " + checkValue);
                    // The comparison is exact and case-sensitive against the entry's name, not its
                    // value.
                    if (checkValue.equals(target.getName())) {
                        SemLog.d("DcScpmDeviceUtils", "checkBinary result true :" + target.getName() + ", " + checkValue);
                        return true;
                    }
                }
                SemLog.d("DcScpmDeviceUtils", "checkBinary result false");
                return false;
            default:
                if (config.title == null) {
                    config.title = "";
                }
                Log.w("DcScpmDeviceUtils", "wrong target type : " +  config.title);
                return false;
        }
    }

    /**
     * Checks whether the given package is installed and its version code equals the given version.
     */
    private boolean isInstalledPkg(String pkgName, String version) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed. The
            // catch turns that into false.
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 131072);
            // The long version code becomes its decimal string, for example 1203 becomes "1203". A
            // configured "01203" therefore does not match.
            String v = "" + info.getLongVersionCode();

            SemLog.d("DcScpmDeviceUtils", "isInstalledPkg  :" + info.packageName
                    + ", " + info.getLongVersionCode());

            if (pkgName.equals(info.packageName) && version.equals(v)) {
                return true;
            }

        } catch (Exception e) {
            SemLog.e("DcScpmDeviceUtils", "isInstalledPkg error", e);
        }
        return false;
    }

}
