/*
 * Decides whether the device matches one policy target. checkPolicy switches on the policy's type
 * text: a platform integer, an installed app at an exact version code, or the build's incremental
 * version string. It answers true as soon as one listed item matches. Null text and null item
 * lists are replaced with empty values on the policy object itself, so an empty list, an unknown
 * type or a failed lookup all end in false.
 */
package app.devicecheck;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SemSystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Iterator;

import app.compat.BuildVersion;
import app.data.AppListState;
import app.data.StringPair;
import app.settings.advanced.TextLogger;

public final class DcScpmDeviceChecker {
	public final Context context;
	public final AppListState policy;

	public DcScpmDeviceChecker(Context context, AppListState policy) {
		this.context = context;
		this.policy = policy;
	}

	/**
	 * Changes policy in place: a null text becomes "" before the switch, which would otherwise
	 * throw on a null String.
	 */
	public final boolean checkPolicy() {
		if (policy.text == null) {
			policy.text = "";
		}
		String str;
		boolean z = false;
		String str2 = "DcScpmDeviceUtils";
		switch (policy.text) {
			case "sem_platform_int":
                if (policy.items == null) {
                    policy.items = new ArrayList();
                }
                for (StringPair appData : (ArrayList<StringPair>) policy.items) {
					try {
						// Each item's value must be a plain decimal integer. A null value becomes
						// "", and that, or text such as " 7", throws NumberFormatException, which
						// is logged before the item is skipped. Example: values "6" then "7" on
						// platform int 7 give a miss, then true.
						int parseInt = Integer.parseInt(appData.value != null ? appData.value : "");
						int platformInt = BuildVersion.getPlatformInt();
						SemLog.d(str2, "checkOneUI:" + parseInt + ", " + platformInt);
						if (parseInt == platformInt) {
							z = true;
							str = "true:" + parseInt;
							SemLog.d(str2, "checkOneUI result " + str);
							return z;
						}
					} catch (Exception e) {
						SemLog.e(str2, "checkOneUI error", e);
					}
				}
                SemLog.d(str2, "checkOneUI result false");
                return z;
			case "app":
                if (policy.items == null) {
                    policy.items = new ArrayList();
                }
                Iterator it = policy.items.iterator();
                while (it.hasNext()) {
                    StringPair appData = (StringPair) it.next();
					SemLog.d(str2, "checkApp:" + appData.getKey() + ", " + (appData.value != null ? appData.value : ""));
					String key = appData.getKey();
					String str3 = appData.value;
					if (str3 == null) {
						str = "";
					} else {
						str = str3;
					}
					try {
						// A package that isn't installed throws here; the error is logged and the
						// next item is tried.
						PackageInfo packageInfo = context.getPackageManager().getPackageInfo(key, 131072);
						String valueOf = String.valueOf(packageInfo.getLongVersionCode());
						SemLog.d(str2, "isInstalledPkg  :" + packageInfo.packageName + ", " + packageInfo.getLongVersionCode());
					    // Matches only when the version code's decimal string equals the value
					    // exactly, so "0123" never matches 123.
					    if (key.equals(packageInfo.packageName) && (str.equals(valueOf))) {
							z = true;
						}
					} catch (Exception e) {
						SemLog.e(str2, "isInstalledPkg error", e);
					}
					if (z) {
						SemLog.d(str2, "checkApp result true, :" + appData.getKey() + ", " + (appData.value != null ? appData.value : ""));
						return z;
					}
				}
				SemLog.d(str2, "checkApp result false");
                return false;
			case "binary":
				// Compared as an exact string with each item's key; item values play no part in
				// this case.
				String str6 = SemSystemProperties.get("ro.build.version.incremental");
				if (TextUtils.isEmpty(str6)) {
					SemLog.w(str2, "checkBinary empty");
                    return false;
				} else {
					TextLogger.logWithText("checkBinary:", str6, str2);
					if (policy.items == null) {
						policy.items = new ArrayList();
					}
					Iterator it3 = policy.items.iterator();
					while (it3.hasNext()) {
						StringPair appData = (StringPair) it3.next();
						SemLog.d(str2, "checkBinary:" + appData.getKey() + ", " + str6);
						if (str6.equals(appData.getKey())) {
							SemLog.d(str2, "checkBinary result true :" + appData.getKey() + ", " + str6);
							return true;
						}
					}
					SemLog.d(str2, "checkBinary result false");
					return false;
				}
			// Unknown types, including the empty text that replaced a null, return false after a
			// warning.
			default:
				StringBuilder sb2 = new StringBuilder();
				sb2.append("wrong target type : ");
                if (policy.text == null) {
                    policy.text = "";
                }
                sb2.append(policy.text);
				Log.w(str2, sb2.toString());
				return false;
		}
	}
}
