/*
 * Suspends and resumes apps per user, and keeps the work profile state around a suspension.
 * getTopPackageNamePerApp takes every app row from EbsAppListFetcher, drops the checked rows and
 * the current user's visible top-task packages, and groups the remaining package names by user.
 * suspendAllAndBackUp suspends each group through PackageSuspender with a dialog built by
 * reflection, and sends a MarsPolicyManager broadcast per user. It then turns on work profile
 * quiet mode and passes a 0 or 1 value to WorkProfileState. resumePreSetApps and suspendSingleApp
 * unsuspend packages and disable the Mars policy for them. Collaborators are created lazily, and
 * getInstance keeps one instance per process.
 */
package app.ebs2

import kotlinx.coroutines.runBlocking
import android.app.ActivityManager
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import app.ebs.EbsAppType
import app.ralrotec.EbsDao
import app.ebs.SuspendDialogConstants
import app.mars.MarsPolicyManager
import app.powermode3.PowerModeEbsSetting
import app.util3.MiscUtils
import workprofile.WorkProfileManager
import com.samsung.android.lool.R
import com.samsung.android.sm.powermode.ebs.data.EbsAppData

class SuspensionManager(
    val context: Context
) {
    /** The extreme battery saver app table and the context it is reached through. */
    class DataSource(val context: Context) {
        val dao = EbsDao
    }

    val dataSource: DataSource by lazy { DataSource(context) }

    /** The packages of the visible top tasks, by user. */
    val topActivityPkgNames: LinkedHashMap<Int, MutableList<String>>
        get() = getTopPackageNamePerApp()

    /** Puts the backed-up app rows into the extreme battery saver app table. */
    fun restoreEbsAppList(list: List<*>) {
        for (item in list) {
            if (item is EbsAppData) {
                EbsDao.insertApp(context, item)
            }
        }
    }

    /**
     * The lazy holders defer creating the fetcher, policy manager and WorkProfileState until first
     * use, so constructing this class does no such setup.
     */
    private val fetcherLazy = lazy { EbsAppListFetcher(context) }

    private val applicationContextLazy = lazy { context.applicationContext }

    val workProfileLazy: Lazy<WorkProfileManager> = lazy {
        // Receives the application context, not the Context given to the constructor.
        WorkProfileManager.getInstance(applicationContext)
    }

    private val policyManagerLazy: Lazy<MarsPolicyManager> = lazy {
        MarsPolicyManager(context)
    }

    val policyRunnerLazy: Lazy<WorkProfileState> = lazy {
        WorkProfileState(context)
    }

    val fetcher: EbsAppListFetcher get() = fetcherLazy.value
    private val applicationContext: Context get() = applicationContextLazy.value
    private val workProfileManager: WorkProfileManager get() = workProfileLazy.value
    val policyManager: MarsPolicyManager get() = policyManagerLazy.value

    /**
     * The result maps each user id to the package names of that user's unchecked rows, with the
     * current user's visible top apps left out.
     */
    fun getTopPackageNamePerApp(): LinkedHashMap<Int, MutableList<String>> {
        Log.i(TAG, "getTopActivityPkgNames: start")
        val packageNameSet: MutableSet<String?> = HashSet<String?>()

        // return@run leaves only this block when no tasks exist, so the fetch and grouping below
        // still run with an empty set.
        run {
            try {
                // At most 100 tasks are examined.
                val runningTasks = (applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                    .getRunningTasks(100)

                if (runningTasks == null || runningTasks.isEmpty()) {
                    Log.w(TAG, "Running tasks list is null or empty")
                    return@run
                }
                for (task in runningTasks) {
                    if (task == null || task.topActivity == null) {
                        continue
                    }
                    if (task.isVisible) {
                        val appName = task.topActivity!!.packageName
                        if (!TextUtils.isEmpty(appName)) {
                            packageNameSet.add(appName)
                            Log.i(TAG, "Top app : $appName")
                        }
                    }
                }
            } catch (e: Exception) {
                // Exception and Error are both caught, so a failure keeps whatever names were
                // collected so far and the method continues.
                Log.w(TAG, "getRunningTasks fail", e)
            } catch (e: Error) {
                Log.w(TAG, "getRunningTasks fail", e)
            }
            Log.i(TAG, "getTopActivityPkgNames, size: ${packageNameSet.size}")
        }

        // Only the current user's visible apps are excluded; a package that is visible under
        // another user stays in that user's group.
        val currentUserId = ActivityManager.getCurrentUser()

        // Example: with rows (0,a,unchecked), (0,b,checked) and (10,a,unchecked), top set {a} and
        // current user 0, the result is {10: [a]}.
        return fetcher.getEbsAppDataLists(0)
            // Exclude checked apps and the visible top apps of the current user.
            .filter { ebsAppData: EbsAppData ->
                !ebsAppData.checkedState && (ebsAppData.uid != currentUserId || !packageNameSet.contains(
                    ebsAppData.packageName
                ))
            }
            .groupByTo(LinkedHashMap(), { obj: EbsAppData -> obj.uid }, { obj: EbsAppData -> obj.packageName })
    }

    /**
     * Evaluates the collected app list and computes the suspend and unsuspend app counts.
     *
     * @return A pair of the suspend and unsuspend app counts for SA logging.
     */
    fun getEbsListForSALogging(): Pair<Int, Int> {
        // Mode 0 loads all profiles, but only the current user's rows are counted below.
        val ebsAppDataLists = fetcher.getEbsAppDataLists(0)
        if (ebsAppDataLists.isEmpty()) {
            return Pair(0, 0)
        }

        // 1. Keep the checked apps of the current user
        val uid = ActivityManager.getCurrentUser()
        val currentSelectedApps = ebsAppDataLists
            .filter { ebsAppData: EbsAppData ->
                ebsAppData.checkedState
                        && ebsAppData.uid == uid
            }

        // 2. Extract suspendable apps
        val suspendableList = currentSelectedApps
            .filter { obj: EbsAppData -> !obj.unsuspendable }

        // 3. Calculate counts
        val suspendAppCount = suspendableList.size
        // Example: 5 selected apps with 2 unsuspendable give the pair (3, 2).
        val unsuspendAppCount = currentSelectedApps.size - suspendAppCount

        val counts = Pair(suspendAppCount, unsuspendAppCount)
        Log.i(TAG, "getEbsListForSALogging: $counts")
        return counts
    }

    /**
     * Suspension and the broadcasts come first; the work profile is handled last, and its prior
     * state is passed on to WorkProfileState.
     */
    fun suspendAllAndBackUp() {
        val packageNamePerUser = getTopPackageNamePerApp()
        for ((key, value) in packageNamePerUser) {
            // value holds that user's packages from getTopPackageNamePerApp, and key is the user
            // id.
            setSuspendAllAppsMode(true, value.toTypedArray(), key)
            policyManager.sendMarsPolicyBroadcast(
                key,
                "com.android.server.am.MARS_TRIGGER_MPSM_POLICY", ArrayList<String>(value)
            )
        }

        // Turns the work profile off if it is on and remembers that it was on
        val workProfileHandle = workProfileManager.getWorkProfileHandle()
        // Stays 0 when no work profile exists or quiet mode is already on; it becomes 1 only when
        // this call turns quiet mode on.
        var backUpValue = 0
        if (workProfileHandle.isPresent && !workProfileManager.userManager.isQuietModeEnabled(workProfileHandle.get())) {
            workProfileManager.setQuietMode(true)
            backUpValue = 1
        }
        Log.i(TAG, "backUpWorkProfile backUpValue : $backUpValue")
        policyRunnerLazy.value.handleEbs(backUpValue)
    }

    /** Forgets the kept work profile state, once the profile is available again. */
    fun clearWorkProfileState() {
        // runBlocking blocks the calling thread until the suspend clear call returns.
        runBlocking { policyRunnerLazy.value.clear() }
    }

    /**
     * When isEnable is false, buildSuspendDialog returns null, so no dialog is passed when
     * unsuspending.
     */
    fun setSuspendAllAppsMode(isEnable: Boolean, pkgList: Array<String>, userId: Int) {
        Log.i(
            TAG,
            "setSuspendAllAppsMode uid: $userId" +
                    " + packageNames " +
                    " size: ${pkgList.size} isEnable: $isEnable"
        )
        PackageSuspender.setPackagesSuspended(
            pkgList,
            isEnable,
            buildSuspendDialog(isEnable),
            applicationContext.packageName, userId
        )
    }

    /**
     * Only preset apps are unsuspended, and only for the current user.
     */
    fun resumePreSetApps() {
        val preSetApps = EbsDao.loadApps(applicationContext, EbsAppType.EBS_APP_TYPE_PRE_SET)
        val preSetPkgNameList: MutableList<String> = ArrayList<String>()

        for (info in preSetApps) {
            preSetPkgNameList.add(info.packageName)
        }

        setSuspendAllAppsMode(
            false,
            preSetPkgNameList.toTypedArray(),
            ActivityManager.getCurrentUser()
        )
        policyManager.disableMarsPolicy(
            ArrayList<String>(preSetPkgNameList),
            ActivityManager.getCurrentUser()
        )
    }

    fun suspendSingleApp(uid: Int, packageName: String) {
        // Returns early unless PowerModeEbsSetting reports mode 1 and Settings.Global low_power is
        // 1; an unset low_power reads as -1 and also returns early.
        if (PowerModeEbsSetting(applicationContext).getPowerMode() != 1 || Settings.Global.getInt(
                applicationContext.contentResolver,
                "low_power", -1
            ) != 1
        ) {
            return
        }
        // Passing false unsuspends this one package for user uid, with no dialog.
        val result =
            PackageSuspender.setPackagesSuspended(arrayOf(packageName), false, null, applicationContext.packageName, uid)
        policyManager.disableMarsPolicy(
            arrayListOf(packageName),
            uid
        )
        // A null or empty result is only logged; the Mars policy has already been disabled by
        // then.
        if (result == null || result.isEmpty()) {
            Log.w(TAG, "Apps not unSuspended...")
        }
    }

    companion object {
        private const val TAG = "VelvaLia.SuspensionManager"

        @Volatile
        @JvmField
        var instance: SuspensionManager? = null

        /**
         * Double-checked locking on the volatile field; the Context from the first call is kept
         * for the life of the singleton.
         */
        @JvmStatic
        fun getInstance(context: Context): SuspensionManager =
            instance ?: synchronized(this) { instance ?: SuspensionManager(context).also { instance = it } }

        /**
         * Returns null when isEnable is false or when any reflection step inside the try throws;
         * otherwise it returns a SuspendDialogInfo object.
         */
        fun buildSuspendDialog(isEnable: Boolean): Any? {
            if (!isEnable) {
                return null
            }
            val suspendDialogInfoClx = SuspendDialogConstants.SUSPEND_DIALOG_INFO
            // Reads the dialog constants of SuspendDialogInfo through reflection; the values are not used
            MiscUtils.readFieldSafely(
                suspendDialogInfoClx,
                0,
                MiscUtils.findDeclaredField(suspendDialogInfoClx, "BUTTON_ACTION_MORE_DETAILS")
            ) as Int
            MiscUtils.readFieldSafely(
                suspendDialogInfoClx,
                0,
                MiscUtils.findDeclaredField(suspendDialogInfoClx, "BUTTON_ACTION_MORE_DETAILS")
            ) as Int
            MiscUtils.readFieldSafely(
                suspendDialogInfoClx,
                0,
                MiscUtils.findDeclaredField(suspendDialogInfoClx, "SEM_DEFAULT_CURRENT_SUSPENDING_USER_NULL")
            ) as Int

            val buttonUnsuspendAction = SuspendDialogConstants.BUTTON_ACTION_UNSUSPEND
            val buttonActionNegative = SuspendDialogConstants.BUTTON_ACTION_NEGATIVE
            val currentUser = ActivityManager.getCurrentUser()
            val int = Int::class.javaPrimitiveType
            // This lookup sits outside the try below, so a missing Builder class throws to the
            // caller instead of returning null.
            val suspendDialogInfoBuilderClx = MiscUtils.loadClassOrNull("android.content.pm.SuspendDialogInfo\$Builder")!!
            // Use reflection for builder
            try {
                // The no-arg Builder receives string resource ids for its texts, the action
                // constants for its buttons, and the current user id.
                val builder = suspendDialogInfoBuilderClx.getDeclaredConstructor().newInstance()
                MiscUtils.invokeSafely(builder, builder, MiscUtils.findMethod(suspendDialogInfoBuilderClx, "setTitle", int), R.string.suspend_dialog_title)
                MiscUtils.invokeSafely(builder, builder, MiscUtils.findMethod(suspendDialogInfoBuilderClx, "setMessage", int), R.string.suspend_dialog_text)
                MiscUtils.invokeSafely(builder, builder, MiscUtils.findMethod(suspendDialogInfoBuilderClx, "setNeutralButtonText", int), R.string.suspend_dialog_un_paused)
                MiscUtils.invokeSafely(builder, builder, MiscUtils.findMethod(suspendDialogInfoBuilderClx, "setNeutralButtonAction", int), buttonUnsuspendAction)
                MiscUtils.invokeSafely(builder, builder, MiscUtils.findMethod(suspendDialogInfoBuilderClx, "setNegativeButtonText", int), R.string.suspend_dialog_setting_button)
                MiscUtils.invokeSafely(builder, builder, MiscUtils.findMethod(suspendDialogInfoBuilderClx, "setNegativeButtonAction", int), buttonActionNegative)
                MiscUtils.invokeSafely(builder, builder, MiscUtils.findMethod(suspendDialogInfoBuilderClx, "setCurrentSuspendingUser", int), currentUser)
                // SuspendDialogInfo is constructed directly from the Builder, through its
                // constructor that takes a Builder.
                return suspendDialogInfoClx.getDeclaredConstructor(suspendDialogInfoBuilderClx)
                    .newInstance(builder)
            } catch (e: Throwable) {
                e.printStackTrace()
                return null
            }
        }
    }
}
