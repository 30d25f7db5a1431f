/*
 * Collects the launchable apps in the calling user's profiles and works out which packages must
 * not be suspended, returning them as EbsAppData or PkgUid lists. getEbsAppDataLists splits the
 * profile ids into personal and managed ones and refreshes forceStopBlackList. It then calls
 * pullEbsAppData once or twice, depending on the scenario. pullEbsAppData merges three sources of
 * unsuspendable names: the package service query, the default app list, and the stored pre-set and
 * user-chosen tables. It then maps each launcher entry to EbsAppData. getInstance hands out one
 * shared instance.
 */
package app.powersave

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.IBinder
import android.os.UserManager
import android.util.Log
import app.ebs.EbsAppType
import app.ebs.EbsDao
import app.optimize.ActionMapper
import com.samsung.android.rubin.sdk.module.fence.a_2
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import com.samsung.scsp.common.j_2
import velvalia.EbsFetcherUtil
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentSetOf
import lambda.PackageInfoFunction
import platform.AdRestrictionSetting
import platform.ButtonStateUtils
import platform.InstalledPackageUtils
import app.compat.ServiceManagerCompat
import app.compat.SmCompat
import reflection.ReflectionUtils
import java.util.stream.Collectors

class EbsAppListFetcher(internal val context: Context) {
    private val mPackageManager: PackageManager by lazy { context.packageManager }

    private val userManager: UserManager = context.getSystemService("user") as UserManager

    private val appDataStore = EbsDao

    /**
     * Maps each profile user id to its force-stop blocked package names. It is cleared and
     * refilled on every getEbsAppDataLists call, and it is internal so that the EbsAppDataMapper
     * built with this fetcher can reach it.
     */
    internal val forceStopBlackList = LinkedHashMap<Int, List<String>>()

    /**
     * Read once when the fetcher is built; because getInstance keeps a single fetcher, this value
     * does not follow later user switches.
     */
    val currentUser: Int = ActivityManager.getCurrentUser()

    /**
     * Ids of every profile that getUserProfiles returns for the calling user, rebuilt into a new
     * list on each access.
     */
    val initialDelay: ArrayList<Int>
        get() {
            val profiles = userManager.getUserProfiles()
            val ids = ArrayList<Int>()
            for (u in profiles) {
                ids.add(ButtonStateUtils.getUserId(u))
            }
            return ids
        }

    /**
     * Pairs every default app with every profile id, then appends the stored pre-set and
     * user-chosen apps under their own stored user ids; nothing is deduplicated. Example: profiles
     * 0 and 10 with three default apps give six entries, and a pre-set app stored for user 0 that
     * is also a default app appears twice.
     */
    fun getBackupUnsuspendableApps(): ArrayList<PkgUid> {
        val packages = ArrayList<PkgUid>()

        val currentlyUnsuspendable = initialDelay
        val defAppList = EbsFetcherUtil.getDefaultAppsList(context)

        for (userId in currentlyUnsuspendable) {
            for (pkg in defAppList) {
                packages.add(PkgUid(pkg, userId))
            }
        }

        val preSetApps = appDataStore.loadAppData(context, EbsAppType.EBS_APP_TYPE_PRE_SET)
        for (appData in preSetApps) {
            packages.add(PkgUid(appData.packageName, appData.userId))
        }

        val userSetApps = appDataStore.loadAppData(context, EbsAppType.EBS_APP_TYPE_USER_CHOOSE)
        for (appData in userSetApps) {
            packages.add(PkgUid(appData.packageName, appData.userId))
        }

        a_2.q(packages.size, "getBackupUnsuspendableAppsList: ", "VelvaLia.EbsAppListFetcher")
        return packages
    }

    /**
     * Scenario 0 pulls the personal profiles and then any managed ones, without the suspendable
     * check. Scenario 1 pulls only personal profiles and 2 only managed ones, both with the check;
     * any other value returns an empty list. Example: for profiles [0, 10] where 10 is managed,
     * scenario 2 pulls only [10].
     */
    fun getEbsAppDataLists(scenario: Int): ArrayList<EbsAppData> {
        val profileIds = initialDelay

        val personalListIds = ArrayList<Int>()
        for (userId in profileIds) {
            if (!InstalledPackageUtils.isManagedProfile(userManager, userId)) {
                personalListIds.add(userId)
            }
        }

        val workListIds = ArrayList<Int>()
        for (userId in profileIds) {
            if (InstalledPackageUtils.isManagedProfile(userManager, userId)) {
                workListIds.add(userId)
            }
        }

        // Refilled before any pull so that entries of removed profiles do not linger; the cast
        // expects SmCompat to return a list of strings.
        forceStopBlackList.clear()
        for (userId in profileIds) {
            val blackListPkgs = SmCompat.getForceStopBlockedPackages(userId)
            Log.i("VelvaLia.EbsAppListFetcher", "getPackagesFromForceStopBlackList for userId " + userId + ": " + blackListPkgs)
            forceStopBlackList[userId] = blackListPkgs as List<String>
        }

        val resultList = ArrayList<EbsAppData>()
        Log.i("VelvaLia.EbsAppListFetcher", "getEbsAppDataLists, fetchMode: " + scenario + " personalList: " + personalListIds + " ,workProfileList: " + workListIds)

        if (scenario == 0) {
            val personalAppData = pullEbsAppData(personalListIds, false, scenario)
            resultList.addAll(personalAppData)
            if (!workListIds.isEmpty()) {
                val workAppData = pullEbsAppData(workListIds, false, scenario)
                resultList.addAll(workAppData)
            }
        } else if (scenario == 1) {
            val personalAppData = pullEbsAppData(personalListIds, true, scenario)
            resultList.addAll(personalAppData)
        } else if (scenario == 2) {
            val workAppData = pullEbsAppData(workListIds, true, scenario)
            resultList.addAll(workAppData)
        }

        return resultList
    }

    fun pullEbsAppData(userIds: ArrayList<Int>, checkSuspendable: Boolean, scenario: Int): List<EbsAppData> {
        Log.i("VelvaLia.EbsAppListFetcher", "starting...pull EbsAppData with uidList: " + userIds)
        val startTime = System.currentTimeMillis()

        // Scenario 1 always targets the current user; otherwise the first managed profile wins.
        var targetUserId = currentUser
        // Example: scenario 0 with [0] finds no managed profile and keeps currentUser; with [10]
        // where 10 is managed, the target becomes 10.
        if (scenario != 1) {
            for (id in userIds) {
                if (InstalledPackageUtils.isManagedProfile(userManager, id)) {
                    targetUserId = id
                    break
                }
            }
        }

        val launchableApps = EbsFetcherUtil.queryLauncherActivities(mPackageManager, userIds)
        // One string per launcher entry, in query order, so a package present in two profiles is
        // sent twice.
        val packageNames = (launchableApps.stream().map(ActionMapper(PackageInfoFunction(6), 2))
            .collect(Collectors.toList()) as Collection<String>).toTypedArray()

        // Asks IPackageManager through reflection which packages must not be suspended for the target user.
        val loadStartTime = System.currentTimeMillis()
        // Any failure on this reflective path, including a missing class or a failed cast, yields
        // an empty array. In that case only the default and stored lists mark apps as
        // unsuspendable.
        val samsungUnsuspendable: Array<String> = try {
            val packageManagerClass = ReflectionUtils.forName("android.content.pm.IPackageManager")!!
            var stubClass: Class<*>? = null
            // Stub is found by simple name among the interface's nested classes; its static
            // asInterface wraps the package service binder.
            for (declaredClass in packageManagerClass.declaredClasses) {
                if (declaredClass.simpleName == "Stub") {
                    stubClass = declaredClass
                    break
                }
            }
            val asInterface = ReflectionUtils.getMethod(stubClass, "asInterface", IBinder::class.java)
            val packageManagerService = ReflectionUtils.invokeMethod(null, Any::class.java, asInterface, ServiceManagerCompat.getBinder("package"))
            val getUnsuspendable = ReflectionUtils.getMethod(packageManagerClass, "getUnsuspendablePackagesForUser", Array<String>::class.java, Int::class.javaPrimitiveType)
            ReflectionUtils.invokeMethod(packageManagerService, arrayOf<Any>(), getUnsuspendable, packageNames, targetUserId) as Array<String>
        } catch (e: Exception) {
            Log.w("DC.GoogleCompat", "err " + e.message, e)
            arrayOf()
        }
        Log.i("VelvaLia.EbsFetcherUtil", "completed load UnSuspendablePackages  samsung pkg for targetUserId: " + targetUserId + ", in " + (System.currentTimeMillis() - loadStartTime))

        // The persistent set drops names repeated across sources, and its addAll returns a new
        // set, which is why the variable is reassigned below.
        var unsuspendableSet: PersistentSet<String> = persistentSetOf<String>().mutate { it.addAll(samsungUnsuspendable) }

        val defaultApps = EbsFetcherUtil.getDefaultAppsList(context)
        if (!defaultApps.isEmpty()) {
            unsuspendableSet = unsuspendableSet.addAll(defaultApps)
        }

        // Both stored tables are read once per pull and handed whole to the mapper, without
        // filtering by userIds here.
        val preSetAppData = appDataStore.loadAppData(context, EbsAppType.EBS_APP_TYPE_PRE_SET)
        val userChoiceAppData = appDataStore.loadAppData(context, EbsAppType.EBS_APP_TYPE_USER_CHOOSE)

        // Each launcher entry that passes the filter becomes one EbsAppData, built from the merged
        // set, both stored lists, the checkSuspendable flag and this fetcher.
        val ebsAppDataList = launchableApps.stream()
            .filter(j_2(11, PackageInfoFunction(5)))
            .map(ActionMapper(EbsAppDataMapper(this, unsuspendableSet, preSetAppData, checkSuspendable, userChoiceAppData), 1))
            .collect(Collectors.toList()) as List<EbsAppData>

        Log.i("VelvaLia.EbsAppListFetcher", "done...pull EbsAppData in getEbsAppDataLists = " + (System.currentTimeMillis() - startTime) + " size = " + ebsAppDataList.size + " in " + Thread.currentThread().name)

        return ebsAppDataList
    }

    companion object {
        @Volatile
        private var instance: EbsAppListFetcher? = null

        /**
         * Double-checked locking on the volatile field; only the first caller's context is kept,
         * and contexts passed later are ignored.
         */
        fun getInstance(context: Context): EbsAppListFetcher {
            return instance ?: synchronized(this) {
                instance ?: EbsAppListFetcher(context).also { instance = it }
            }
        }

        @JvmStatic
        fun containsApp(appList: ArrayList<EbsAppData>, app: ApplicationInfo): Boolean {
            if (appList.isEmpty()) return false
            for (data in appList) {
                if (data.packageName == app.packageName && data.userId == ButtonStateUtils.getUserIdFromUid(app.uid)) {
                    return true
                }
            }
            return false
        }
    }
}
