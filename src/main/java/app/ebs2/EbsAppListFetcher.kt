/*
 * Builds EbsAppData lists for the launchable apps of the user's profiles, split into personal
 * profiles and managed (work) profiles. getEbsAppDataLists sorts the profile user ids into those
 * two groups and records each profile's force-stop-blocked packages in packagesByUser. It then
 * calls pullEbsAppData once per group that fetchMode selects. pullEbsAppData queries the launcher
 * activities and asks the system package manager, through reflection, which of those packages
 * cannot be suspended. It adds the default app packages and the preset and user-chosen rows from
 * EbsDao, then maps every launcher entry through AppDataMapper. backupUnsuspendableApps builds a
 * separate PkgUid list from the default apps and the stored rows, without querying launcher
 * activities.
 */
package app.ebs2

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.IBinder
import android.os.UserHandle
import android.os.UserManager
import android.util.Log
import app.ebs.EbsAppType
import app.ralrotec.EbsDao
import app.compat.GlobalCompat
import app.compat.HiddenApiCompat
import app.compat.ServiceManagerCompat
import app.compat.SmCompat
import app.ebs.util.DefaultAppsUtil
import app.util3.MiscUtils
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.toPersistentSet
import java.util.Objects
import java.util.stream.Collectors

class EbsAppListFetcher(val context: Context) {
    private val userManager: UserManager = context.getSystemService(Context.USER_SERVICE) as UserManager
    private val ebsDao = EbsDao

    private val packageManager: PackageManager by lazy {
        context.packageManager
    }

    /**
     * getEbsAppDataLists clears and refills this map on every call, so it holds only the
     * force-stop-blocked packages from the latest call, keyed by user id.
     */
    val packagesByUser = LinkedHashMap<Int, List<String?>>()

    /**
     * Read once at construction, so this instance keeps the user id it started with even after a
     * user switch.
     */
    private val currentUserId: Int = ActivityManager.getCurrentUser()

    /**
     * Mode 0 passes isLoadForCurrentUser false, while modes 1 and 2 pass true; any other mode
     * value returns an empty list. The profiles are queried afresh on every call.
     */
    fun getEbsAppDataLists(fetchMode: Int): ArrayList<EbsAppData> {
        val personalPkgList = ArrayList<Int>()
        val workProfilePkgList = ArrayList<Int>()
        // profileUserIds builds a new list on each access, so run takes one snapshot and both
        // loops below see the same profiles.
        profileUserIds.run {
            forEach {
                // A profile that isManagedProfile rejects counts as personal, so the main user and
                // any other unmanaged profile go into the personal group.
                if (!HiddenApiCompat.isManagedProfile(userManager, it)) {
                    personalPkgList.add(it)
                } else {
                    workProfilePkgList.add(it)
                }
            }

            packagesByUser.clear()
            forEach {
                // One blocked-package query per profile, stored under that profile's user id.
                SmCompat.getForceStopBlockedPackages(it).apply {
                    Log.i(TAG, "getPackagesFromForceStopBlackList for userId $it: $this")
                    packagesByUser[it] = this as List<String?>
                }
            }
        }

        return ArrayList<EbsAppData>().also { result ->
            Log.i(
                TAG,
                "getEbsAppDataLists, fetchMode: $fetchMode " +
                        "personalList: $personalPkgList ,workProfileList: $workProfilePkgList"
            )
            // Fetch mode 0: all profiles, 1: personal profile only, 2: work profile only
            when (fetchMode) {
                0 -> {
                    result.addAll(pullEbsAppData(personalPkgList, false, fetchMode))
                    // The personal group is always loaded, but the work group is loaded only when
                    // a managed profile exists.
                    if (workProfilePkgList.isNotEmpty()) {
                        result.addAll(pullEbsAppData(workProfilePkgList, false, fetchMode))
                    }
                }

                1 -> {
                    result.addAll(pullEbsAppData(personalPkgList, true, fetchMode))
                }

                2 -> {
                    result.addAll(pullEbsAppData(workProfilePkgList, true, fetchMode))
                }
            }
        }
    }

    /**
     * uidList holds profile user ids, not app uids; these ids select the users whose launcher
     * activities and suspension state are read.
     */
    private fun pullEbsAppData(uidList: ArrayList<Int>, isLoadForCurrentUser: Boolean, fetchMode: Int): List<EbsAppData> {
        Log.i(TAG, "starting...pull EbsAppData with uidList: $uidList")
        val currentTimeMillis = System.currentTimeMillis()
        // Outside mode 1 the first managed profile in the list wins; for example, with [0] and no
        // managed profile the current user is used, and with [10] where 10 is managed, 10 is used.
        val targetUserId = if (fetchMode != 1) {
            uidList.firstOrNull { HiddenApiCompat.isManagedProfile(userManager, it) } ?: currentUserId
        } else {
            currentUserId
        }

        // The package names of these launcher entries form the array that the system checks for
        // unsuspendable packages.
        val launchableAppList = DefaultAppsUtil.queryLauncherActivities(packageManager, uidList)
        val samsungPkgArray = launchableAppList.stream().map { obj -> obj.activityInfo.packageName }
            .collect(Collectors.toList()).toTypedArray()

        // Asks IPackageManager which of the packages can't be suspended for the target user
        val loadStartTime = System.currentTimeMillis()
        // Any exception in this chain, including the !! when IPackageManager cannot be loaded,
        // yields an empty array, so no package is marked unsuspendable by the system.
        val unsuspendablePackages: Array<String> = try {
            val packageManagerClass = MiscUtils.loadClassOrNull("android.content.pm.IPackageManager")!!
            // Stub.asInterface turns the raw "package" binder from ServiceManagerCompat into a
            // callable IPackageManager object.
            val stubClass = packageManagerClass.declaredClasses.firstOrNull { it.simpleName == "Stub" }
            val asInterfaceMethod = MiscUtils.findMethod(stubClass, "asInterface", IBinder::class.java)
            val packageManagerService = MiscUtils.invokeSafely(
                null,
                Any::class.java,
                asInterfaceMethod,
                ServiceManagerCompat.getBinder("package")
            )
            val unsuspendableMethod = MiscUtils.findMethod(
                packageManagerClass,
                "getUnsuspendablePackagesForUser",
                Array<String>::class.java,
                Int::class.javaPrimitiveType
            )
            MiscUtils.invokeSafely(
                packageManagerService,
                arrayOf<String>(),
                unsuspendableMethod,
                samsungPkgArray,
                targetUserId
            ) as Array<String>
        } catch (e: Exception) {
            Log.w("DC.GoogleCompat", "err " + e.message, e)
            arrayOf()
        }
        Log.i(
            "VelvaLia.EbsFetcherUtil",
            "completed load UnSuspendablePackages  samsung pkg for targetUserId: $targetUserId, in " +
                    (System.currentTimeMillis() - loadStartTime)
        )

        // A PersistentSet returns a new set from addAll, which is why the result is assigned back.
        var generalPkgSet: PersistentSet<String> = unsuspendablePackages.toPersistentSet()
        val defaultAppPackages = DefaultAppsUtil.getDefaultAppPackages(context)
        if (defaultAppPackages.isNotEmpty()) {
            generalPkgSet = generalPkgSet.addAll(defaultAppPackages)
        }

        // Both DAO reads happen once per call, and AppDataMapper shares them across every launcher
        // entry.
        val prePackageInfoList = ebsDao.loadApps(context, EbsAppType.EBS_APP_TYPE_PRE_SET)
        val userChoosePackageInfoList = ebsDao.loadApps(context, EbsAppType.EBS_APP_TYPE_USER_CHOOSE)

        // Entries without a package name are dropped; the rest keep the order of
        // launchableAppList.
        val result = launchableAppList.stream()
            .filter { obj -> Objects.nonNull(obj.activityInfo.packageName) }
            .map(
                AppDataMapper(
                    this,
                    generalPkgSet,
                    prePackageInfoList,
                    isLoadForCurrentUser,
                    userChoosePackageInfoList
                )
            )
            .collect(Collectors.toList())

        Log.i(TAG, "done...pull EbsAppData in getEbsAppDataLists = " +("${(System.currentTimeMillis() - currentTimeMillis)} size = ${result.size}" +
                " in ${Thread.currentThread().name}"))
        return result
    }

    /**
     * Converts each UserHandle from userProfiles into an int user id through GlobalCompat, on
     * every access.
     */
    private val profileUserIds: ArrayList<Int>
        get() {
            return userManager.userProfiles.stream()
                .map { obj: UserHandle? -> GlobalCompat.getUserIdentifier(obj) }
                .collect(
                    Collectors.toCollection { ArrayList() }
                )
        }

    /**
     * Example: with profiles [0, 10] and default apps [a, b], the list starts (a,0), (b,0),
     * (a,10), (b,10), then gets one entry per preset row and per user-chosen row using the row's
     * uid; duplicates are kept.
     */
    val backupUnsuspendableApps: ArrayList<PkgUid>
        get() {
            val backupPkgList = ArrayList<PkgUid>()
            val currentProfileIdList = profileUserIds
            val defaultAppPackages = DefaultAppsUtil.getDefaultAppPackages(context)

            currentProfileIdList.forEach { userId ->
                defaultAppPackages.forEach { pkg ->
                    backupPkgList.add(PkgUid(pkg, userId))
                }
            }

            ebsDao.loadApps(context, EbsAppType.EBS_APP_TYPE_PRE_SET).stream().forEach {
                backupPkgList.add(PkgUid(it.packageName, it.uid))
            }

            ebsDao.loadApps(context, EbsAppType.EBS_APP_TYPE_USER_CHOOSE).stream().forEach {
                backupPkgList.add(PkgUid(it.packageName, it.uid))
            }

            Log.i(TAG, "getBackupUnsuspendableAppsList: ${backupPkgList.size}")
            return backupPkgList
        }

    companion object {
        private const val TAG = "VelvaLia.EbsAppListFetcher"

        @Volatile
        private var instance: EbsAppListFetcher? = null

        /**
         * Matches when the package names are equal and the entry's uid equals the user id that
         * GlobalCompat derives from the app's uid.
         */
        fun containsAppData(
            ebsAppDataList: ArrayList<EbsAppData>,
            applicationInfo: ApplicationInfo
        ): Boolean {
            return ebsAppDataList.any { ebsAppData ->
                ebsAppData.packageName == applicationInfo.packageName
                        && ebsAppData.uid == GlobalCompat.getUserId(applicationInfo.uid)
            }
        }

    }

}
