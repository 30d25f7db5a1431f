/*
 * Gathers package information for the extreme battery saver. One helper checks whether a resolved
 * activity carries application info. Another finds the default dialer, home, SMS and wallet role
 * holders through a reflectively found RoleManager method, putting wallet packages through an
 * alias map. A third merges the launcher activities of several users into one list. The helpers
 * share no state and can be called in any order.
 */
package velvalia

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.text.TextUtils
import android.util.Log
import com.samsung.android.util.SemLog
import java.lang.reflect.Method
import app.ebs.PackageAliases
import util.common.CommonUtils

abstract class EbsFetcherUtil {
    companion object {
        private const val TAG = "VelvaLia.EbsFetcherUtil"

        @JvmStatic
        fun isAppInfoPresent(resolveInfo: ResolveInfo): Boolean {
            var isAppInfoPresent = false
            try {
                val appInfo = resolveInfo.activityInfo.applicationInfo
                // A null activityInfo throws here, and that exception is caught below, so the
                // result stays false.
                isAppInfoPresent = appInfo != null
            } catch (e: Exception) {
                SemLog.e(TAG, "App Info not found", e)
            }
            return isAppInfoPresent
        }

        @JvmStatic
        fun getDefaultAppsList(context: Context): ArrayList<String> {
            // The order of this list sets the order of the returned packages, with the wallet
            // added last.
            val roleNames = arrayListOf("android.app.role.DIALER", "android.app.role.HOME", "android.app.role.SMS")
            roleNames.add("android.app.role.WALLET")
            val defApps = ArrayList<String>()
            // "role" is the system service name under which RoleManager is registered.
            val roleManager = context.getSystemService("role") as RoleManager
            for (roleName in roleNames) {
                var pkg: String? = ""
                // get the default role provider for roleName
                val getDefaultApplication: Method? = CommonUtils.getMethodSafely(
                    RoleManager::class.java,
                    "getDefaultApplication",
                    String::class.java
                )
                try {
                    // The result is cast to String?, so any other type throws and falls into the
                    // catch, which leaves the package empty.
                    pkg = getDefaultApplication.let {
                        CommonUtils.invokeMethodOrDefault(roleManager, null, it, roleName)
                    } as String?
                    Log.i("DC.GoogleCompat", "roleName: $roleName Default pkg: $pkg")
                } catch (e: Exception) {
                    Log.e(
                        "DC.GoogleCompat",
                        "isManagedProfile err: ",
                        e
                    )
                    // Resetting to empty makes the check below skip this role, so one failing role
                    // does not stop the others.
                    pkg = ""
                }
                // Only a non-empty package is added, so a role with no holder adds nothing; for
                // four roles the list holds between zero and four entries.
                if (!TextUtils.isEmpty(pkg) && pkg != null) {
                    // a wallet role holder with a mapping is replaced by its mapped package
                    if ("android.app.role.WALLET".equals(roleName) && PackageAliases.PACKAGE_ALIASES
                            .containsKey(pkg)
                    ) {
                        val updatedPkg = PackageAliases.PACKAGE_ALIASES[pkg]
                        // An alias key whose value is null adds nothing, and the original wallet
                        // package is not added in its place.
                        if (updatedPkg != null) {
                            defApps.add(updatedPkg)
                        }
                    } else {
                        defApps.add(pkg)
                    }
                }
            }
            Log.i(TAG, "getDefaultAppsList: $defApps")
            return defApps
        }

        /**
         * Collects the launcher activities of each of the given users
         *
         * @param pm      packageManager
         * @param userIds users whose launcher activities are queried
         *
         * @return the launcher activities found for all given users
         */
        @JvmStatic
        fun queryLauncherActivities(pm: PackageManager, userIds: List<Number>): ArrayList<ResolveInfo> {
            val resolveInfos = ArrayList<ResolveInfo>()
            for (userId in userIds) {
                val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                // Asking for both direct-boot-aware and unaware components matches activities
                // whether or not the user's storage is unlocked.
                val flags = PackageManager.MATCH_DIRECT_BOOT_AWARE or
                        PackageManager.MATCH_DIRECT_BOOT_UNAWARE
                // Number.toInt() drops any fractional part of the user id.
                val launchActivities: List<ResolveInfo> = pm.queryIntentActivitiesAsUser(intent, flags, userId.toInt())

                if (launchActivities.isNotEmpty()) {
                    // Results are appended in the order of userIds, with no removal of duplicates,
                    // so an app installed for two users shows up once for each.
                    resolveInfos.addAll(launchActivities)
                }
            }
            return resolveInfos
        }
    }
}
