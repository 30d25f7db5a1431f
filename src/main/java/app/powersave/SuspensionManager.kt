/*
 * Suspends and releases apps for the extreme battery saver, using EbsAppListFetcher to decide
 * which apps qualify. backUpAndSuspendApps takes the per-user grouping from topActivityPkgNames
 * and suspends each user's packages with a dialog from createSuspendDialogInfo. It sends a MARS
 * trigger broadcast per user and then records the work profile state. resetPreSetApps and
 * unsuspendPackage go the other way: they unsuspend without a dialog and send the cancel
 * broadcast. saLoggingCounts reads the same app lists only to count them.
 */
package app.powersave

import android.app.ActivityManager
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import app.ebs.EbsAppType
import app.ebs.EbsDao
import app.powermode.ExtremeBatteryToggle
import com.samsung.android.lool.R
import com.samsung.android.rubin.sdk.module.fence.a_2
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import dc.policy.MarsPolicyManager
import app.ebs.SuspendDialogConstants
import app.ebs2.PackageSuspender
import app.ebs2.WorkProfileState
import reflection.ReflectionUtils
import workprofile.WorkProfileManager

class SuspensionManager(val context: Context) {
    /**
     * The fetcher is a process-wide singleton, so its forceStopBlackList is shared with every
     * other caller of it.
     */
    val ebsFetcher: EbsAppListFetcher by lazy { EbsAppListFetcher.getInstance(context) }

    val applicationContext: Context by lazy { context.applicationContext }

    /** The extreme battery saver app table and the context it is reached through. */
    val ebsAppDao: app.ebs2.SuspensionManager.DataSource by lazy { app.ebs2.SuspensionManager.DataSource(applicationContext) }

    private val workProfileManager by lazy {
        WorkProfileManager(applicationContext)
    }

    val marsPolicyManager: MarsPolicyManager by lazy {
        MarsPolicyManager(context)
    }

    /**
     * Receives the work profile value recorded at the end of backUpAndSuspendApps.
     */
    private val settingsStore by lazy { WorkProfileState(context) }

    /**
     * Returns the pair (excluded, rest) over the allowed apps of the current user, where excluded
     * counts the unselected ones. Example: six allowed current-user apps with two unselected give
     * (2, 4). Apps of other users and apps that are not allowed are ignored, and an empty fetch
     * gives (0, 0).
     */
    val saLoggingCounts: Pair<Int, Int>
        get() {
            val fetcher = ebsFetcher
            val allApps = fetcher.getEbsAppDataLists(0)
            if (allApps.isEmpty()) {
                return Pair(0, 0)
            }

            val currentUserId = ActivityManager.getCurrentUser()
            val userApps = ArrayList<EbsAppData>()
            for (app in allApps) {
                if (app.isAllowed && app.userId == currentUserId) {
                    userApps.add(app)
                }
            }

            val excludedApps = ArrayList<EbsAppData>()
            for (app in userApps) {
                if (!app.isSelected) {
                    excludedApps.add(app)
                }
            }

            val excludedSize = excludedApps.size
            val ebsSize = userApps.size - excludedSize
            val data = Pair(excludedSize, ebsSize)
            Log.i("VelvaLia.SuspensionManager", "getEbsListForSALogging: $data")
            return data
        }

    /**
     * Groups by user id the packages of every fetched app whose isAllowed is false, leaving out
     * current-user apps whose package is on a visible top activity. Keys keep the order in which
     * users are first seen. Example: with current user 0, pkgA on top in user 0, pkgB in user 0
     * and pkgA in user 10, all not allowed, the result is {0: [pkgB], 10: [pkgA]}.
     */
    val topActivityPkgNames: LinkedHashMap<Int, ArrayList<String>>
        get() {
            Log.i("VelvaLia.SuspensionManager", "getTopActivityPkgNames: start")
            val topPkgNames = HashSet<String>()
            // return@run leaves only this block, so when no tasks come back the grouping below
            // still runs with an empty top set and skips nothing.
            run {
                // Both exceptions and Errors from the task query are caught, keeping whatever
                // names were gathered before the failure.
                try {
                    val am = applicationContext.getSystemService("activity") as ActivityManager
                    // At most 100 tasks are inspected; only visible tasks with a non-null top
                    // activity contribute a name.
                    val tasks = am.getRunningTasks(100)
                    if (tasks == null || tasks.isEmpty()) {
                        Log.w("VelvaLia.SuspensionManager", "Running tasks list is null or empty")
                        return@run
                    }
                    for (task in tasks) {
                        if (task == null) continue
                        if (task.topActivity == null) continue
                        if (!task.isVisible) continue

                        val pkgName = task.topActivity!!.packageName
                        if (!TextUtils.isEmpty(pkgName)) {
                            topPkgNames.add(pkgName)
                            Log.i("VelvaLia.SuspensionManager", "Top app : $pkgName")
                        }
                    }
                } catch (e: Exception) {
                    Log.w("VelvaLia.SuspensionManager", "getRunningTasks fail", e)
                } catch (e: Error) {
                    Log.w("VelvaLia.SuspensionManager", "getRunningTasks fail", e)
                }
                a_2.q(topPkgNames.size, "getTopActivityPkgNames, size: ", "VelvaLia.SuspensionManager")
            }

            val currentUserId = ActivityManager.getCurrentUser()
            // Scenario 0 covers personal and managed profiles, so the resulting map can span
            // several users.
            val allApps = ebsFetcher.getEbsAppDataLists(0)

            val filteredApps = ArrayList<EbsAppData>()
            for (app in allApps) {
                val isAllowed = app.isAllowed
                if (isAllowed) continue

                val userId = app.userId
                val pkgName = app.packageName

                if (userId == currentUserId && topPkgNames.contains(pkgName)) {
                    // Skip if it's the top app in current user
                    continue
                }
                filteredApps.add(app)
            }

            val resultMap = LinkedHashMap<Int, ArrayList<String>>()
            for (app in filteredApps) {
                val userId = app.userId
                var pkgNames = resultMap[userId]
                if (pkgNames == null) {
                    pkgNames = ArrayList()
                    resultMap[userId] = pkgNames
                }
                pkgNames.add(app.packageName)
            }
            return resultMap
        }

    fun backUpAndSuspendApps() {
        val pkgsToSuspend = topActivityPkgNames
        // Each user's packages are suspended first, then named in the broadcast as a copy of the
        // list. Users with no remaining packages never appear in the map, so they get neither
        // call.
        for ((userId, pkgNames) in pkgsToSuspend) {
            setSuspendAllAppsMode(true, pkgNames.toTypedArray<String>(), userId)
            this.marsPolicyManager.sendMarsPolicyBroadcast(userId, "com.android.server.am.MARS_TRIGGER_MPSM_POLICY", ArrayList(pkgNames))
        }

        var workProfileInitialState = 0
        val workProfile = workProfileManager.getWorkProfile()

        // workProfileInitialState becomes 1 only when a work profile exists and quiet mode is off.
        // It is kept in the store, blocking until written.
        if (workProfile.isPresent && !workProfileManager.userManager.isQuietModeEnabled(workProfile.get())) {
            workProfileManager.setWorkProfileEnabled(true)
            workProfileInitialState = 1
        }

        a_2.q(workProfileInitialState, "backUpWorkProfile backUpValue : ", "VelvaLia.SuspensionManager")
        val store = this.settingsStore
        store.handleEbs(workProfileInitialState)
    }

    /**
     * With suspend false, createSuspendDialogInfo returns null and no dialog is attached; this
     * app's own package name is passed along with the user id.
     */
    fun setSuspendAllAppsMode(suspend: Boolean, packages: Array<String>, userId: Int) {
        Log.i("VelvaLia.SuspensionManager", "setSuspendAllAppsMode uid: $userId + packageNames  size: ${packages.size} isEnable: $suspend")
        val dialogInfo = createSuspendDialogInfo(suspend)
        val pkgName = applicationContext.packageName
        PackageSuspender.setPackagesSuspended(packages, suspend, dialogInfo, pkgName, userId)
    }

    /**
     * Builds a SuspendDialogInfo through its Builder by reflection: title, message, an unsuspend
     * neutral button, a negative settings button and the current user as the suspending user.
     * Returns null when unsuspending or when any step inside the try throws.
     */
    fun createSuspendDialogInfo(suspend: Boolean): Any? {
        if (!suspend) return null

        val dtoClass = SuspendDialogConstants.SUSPEND_DIALOG_INFO
        val actionMoreDetails = ReflectionUtils.getFieldValue(dtoClass, 0, ReflectionUtils.getField(dtoClass, "BUTTON_ACTION_MORE_DETAILS")) as Int
        val actionUnpause = ReflectionUtils.getFieldValue(dtoClass, 0, ReflectionUtils.getField(dtoClass, "BUTTON_ACTION_MORE_DETAILS")) as Int
        val actionSettings = ReflectionUtils.getFieldValue(dtoClass, 0, ReflectionUtils.getField(dtoClass, "SEM_DEFAULT_CURRENT_SUSPENDING_USER_NULL")) as Int
        val titleText = applicationContext.getString(R.string.suspend_dialog_title)
        val messageText = applicationContext.getString(R.string.suspend_dialog_text)
        val unpauseText = applicationContext.getString(R.string.suspend_dialog_un_paused)
        val unpauseAction = SuspendDialogConstants.BUTTON_ACTION_UNSUSPEND
        val settingsText = applicationContext.getString(R.string.suspend_dialog_setting_button)
        val settingsAction = SuspendDialogConstants.BUTTON_ACTION_NEGATIVE
        val currentUserId = ActivityManager.getCurrentUser()
        val dialogInfoBuilderClass = ReflectionUtils.forName("android.content.pm.SuspendDialogInfo\$Builder")

        try {
            val builder = dialogInfoBuilderClass!!.getDeclaredConstructor().newInstance()

            // Text setters are skipped for null strings, while the button action and
            // suspending-user setters always run.
            if (titleText != null) {
                ReflectionUtils.invokeMethod(builder, builder, ReflectionUtils.getMethod(dialogInfoBuilderClass, "setTitle", String::class.java), titleText)
            }
            if (messageText != null) {
                ReflectionUtils.invokeMethod(builder, builder, ReflectionUtils.getMethod(dialogInfoBuilderClass, "setMessage", String::class.java), messageText)
            }
            if (unpauseText != null) {
                ReflectionUtils.invokeMethod(builder, builder, ReflectionUtils.getMethod(dialogInfoBuilderClass, "setNeutralButtonText", String::class.java), unpauseText)
            }
            ReflectionUtils.invokeMethod(builder, builder, ReflectionUtils.getMethod(dialogInfoBuilderClass, "setNeutralButtonAction", Int::class.javaPrimitiveType), unpauseAction)
            if (settingsText != null) {
                ReflectionUtils.invokeMethod(builder, builder, ReflectionUtils.getMethod(dialogInfoBuilderClass, "setNegativeButtonText", String::class.java), settingsText)
            }
            ReflectionUtils.invokeMethod(builder, builder, ReflectionUtils.getMethod(dialogInfoBuilderClass, "setNegativeButtonAction", Int::class.javaPrimitiveType), settingsAction)
            ReflectionUtils.invokeMethod(builder, builder, ReflectionUtils.getMethod(dialogInfoBuilderClass, "setCurrentSuspendingUser", Int::class.javaPrimitiveType), currentUserId)

            // The object is made through the class's constructor that takes the builder, not
            // through a build call.
            val dialogInfo = dtoClass.getDeclaredConstructor(dialogInfoBuilderClass).newInstance(builder)
            return dialogInfo
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } catch (e: Error) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Stored user ids of the pre-set apps are not used: every pre-set package is unsuspended and
     * cancelled for the current user only. With no pre-set apps, both calls still run with empty
     * lists.
     */
    fun resetPreSetApps() {
        val preSetApps = EbsDao.loadAppData(applicationContext, EbsAppType.EBS_APP_TYPE_PRE_SET)
        val packages = ArrayList<String>()
        for (app in preSetApps) {
            packages.add(app.packageName)
        }

        setSuspendAllAppsMode(false, packages.toTypedArray<String>(), ActivityManager.getCurrentUser())
        val cancelPackages = ArrayList(packages)
        val currentUserId = ActivityManager.getCurrentUser()
        Log.i("VelvaLia.EbsMarsPolicyManager", "disableMARsPolicy: ")
        this.marsPolicyManager.sendMarsPolicyBroadcast(currentUserId, "com.android.server.am.MARS_CANCEL_MPSM_POLICY", cancelPackages)
    }

    /**
     * Acts only while the extreme battery toggle reads 1 and the global low_power setting is 1. A
     * missing low_power value reads -1, so nothing happens. The cancel broadcast is sent whatever
     * the unsuspend call returns; a null or empty result is only logged.
     */
    fun unsuspendPackage(userId: Int, pkg: String) {
        val ctx = applicationContext
        val extremeBatteryMode = ExtremeBatteryToggle(ctx).getSettingValue()

        if (extremeBatteryMode == 1 && Settings.Global.getInt(ctx.contentResolver, "low_power", -1) == 1) {
            val packages = arrayOf(pkg)
            val pkgName = applicationContext.packageName
            val unsuspended = PackageSuspender.setPackagesSuspended(packages, false, null, pkgName, userId)
            val marsManager = marsPolicyManager
            val cancelPackages = arrayListOf(pkg)

            Log.i("VelvaLia.EbsMarsPolicyManager", "disableMARsPolicy: ")
            marsManager.sendMarsPolicyBroadcast(userId, "com.android.server.am.MARS_CANCEL_MPSM_POLICY", cancelPackages)

            if (unsuspended == null || unsuspended.isEmpty()) {
                Log.w("VelvaLia.SuspensionManager", "Apps not unSuspended...")
            }
        }
    }

    companion object {
        /**
         * Public and writable, so code outside getInstance can set or clear the shared instance.
         */
        @Volatile
        var instance: SuspensionManager? = null

        /** The shared instance, made on first use. */
        @JvmStatic
        fun getInstance(context: Context): SuspensionManager =
            instance ?: synchronized(this) { instance ?: SuspensionManager(context).also { instance = it } }
    }
}
