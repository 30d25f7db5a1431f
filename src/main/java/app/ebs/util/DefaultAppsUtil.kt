/*
 * Helpers that gather launcher activities across users and the packages holding default-app roles.
 * queryLauncherActivities merges MAIN/LAUNCHER matches for each user id, and hasApplicationInfo
 * screens a single result. getDefaultAppPackages reads role holders through reflection and maps
 * the wallet holder through PackageAliases.
 */
package app.ebs.util

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.text.TextUtils
import android.util.Log
import app.ebs.PackageAliases
import app.util3.MiscUtils
import com.samsung.android.util.SemLog

object DefaultAppsUtil {
    /**
     * Results for all users are appended in the order of userIds; entries repeated across users
     * are kept, not merged.
     */
    fun queryLauncherActivities(
        packageManager: PackageManager,
        userIds: List<Number>
    ): ArrayList<ResolveInfo> {
        val activities = ArrayList<ResolveInfo>()
        for (number in userIds) {
            val userId = number.toInt()
            // Combining the direct-boot-aware and direct-boot-unaware flags returns matches
            // whether or not the user's storage is unlocked.
            val launchActivities = packageManager.queryIntentActivitiesAsUser(
                Intent(
                    "android.intent.action.MAIN"
                ).addCategory("android.intent.category.LAUNCHER"),
                PackageManager.MATCH_DIRECT_BOOT_AWARE or PackageManager.MATCH_DIRECT_BOOT_UNAWARE,
                userId
            )
            if (!launchActivities.isEmpty()) {
                activities.addAll(launchActivities)
            }
        }
        return activities
    }

    /**
     * A ResolveInfo without activityInfo throws on access; the exception is caught, logged and
     * reported as false.
     */
    fun hasApplicationInfo(resolveInfo: ResolveInfo): Boolean {
        return try {
            val activityInfo: ApplicationInfo?
            activityInfo = resolveInfo.activityInfo.applicationInfo
            activityInfo != null
        } catch (e: Exception) {
            SemLog.e("VelvaLia.EbsFetcherUtil", "App Info not found", e)
            false
        }
    }

    fun getDefaultAppPackages(context: Context): ArrayList<String> {
        // The output follows this role order, so a dialer, home and SMS holder give three entries
        // before any wallet entry.
        val roles = arrayListOf("android.app.role.DIALER", "android.app.role.HOME", "android.app.role.SMS")

        roles.add("android.app.role.WALLET")

        val defaultAppsList: ArrayList<String> = ArrayList()
        val roleManager = context.getSystemService(Context.ROLE_SERVICE) as RoleManager
        for (roleName in roles) {
            var defaultPkg: String? = ""
            // RoleManager.getDefaultApplication is looked up reflectively, once for each role.
            val method = MiscUtils.findMethod(
                RoleManager::class.java, "getDefaultApplication", String::class.java
            )
            try {
                defaultPkg = MiscUtils.invokeSafely(roleManager, null, method, roleName) as String?
                Log.i("DC.GoogleCompat", "roleName: $roleName Default pkg: $defaultPkg")
            } catch (e: Exception) {
                Log.e("DC.GoogleCompat", "isManagedProfile err: ", e)
                defaultPkg = ""
            }
            // Null, empty or failed lookups add nothing for that role.
            if (!TextUtils.isEmpty(defaultPkg) && defaultPkg != null) {
                // A wallet holder listed in PACKAGE_ALIASES is replaced by its alias; if the alias
                // value is null, nothing is added for that role.
                if (roleName == "android.app.role.WALLET" && PackageAliases.PACKAGE_ALIASES.containsKey(defaultPkg)) {
                    PackageAliases.PACKAGE_ALIASES.get(defaultPkg)?.let { defaultAppsList.add(it) }
                } else {
                    defaultAppsList.add(defaultPkg)
                }
            }
        }
        Log.i("VelvaLia.EbsFetcherUtil", "getDefaultAppsList: $defaultAppsList")
        return defaultAppsList
    }
}
