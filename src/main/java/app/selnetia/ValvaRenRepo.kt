/*
 * Reads the provider rows whose pre_excepted column is 0 and turns them into AppData or PkgUid
 * lists. loadValvaRen labels each row, returns the installed apps, and deletes the rest through
 * ValvaRenWriter on a single-thread dispatcher. getInstalledAppsData walks each user profile's
 * installed packages through a reflected hidden PackageManager call. It drops those already in the
 * provider, which it learns from queryExceptedPkgUids. The companion's isAppInstalled check is
 * shared with ValvaRenWriter.
 */
package app.selnetia

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.UserManager

import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.util.SemLog

import java.util.concurrent.Executors

import app.compat.GlobalCompat
import app.compat.HiddenApiCompat
import app.provider.contract.ValvaRenColumns
import app.util.PkgUtils
import app.util3.MiscUtils

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

import observable.HistoryResult

class ValvaRenRepo(val mContext: Context) {

    val valvaRenLiveData: HistoryResult<ArrayList<AppData>> = HistoryResult()
    @JvmField val installedAppsLiveData: HistoryResult<ArrayList<AppData>> = HistoryResult()

    /**
     * A single thread, so the stale-row deletes from loadValvaRen run one at a time.
     */
    val dispatcher = Executors.newFixedThreadPool(1).asCoroutineDispatcher()

    /**
     * Returns only rows whose app is still installed and deletes the other rows from the provider
     * as a side effect. If the query yields no cursor, it returns an empty list and deletes
     * nothing.
     */
    suspend fun loadValvaRen(): ArrayList<AppData> {
        val list = ArrayList<AppData>()
        val invalids = ArrayList<AppData>()
        mContext.contentResolver.query(
            ValvaRenColumns.CONTENT_URI, arrayOf(
                "uid", "package_name"
            ), String.format("%s=?", "pre_excepted"), arrayOf("0"), null
        )?.use { cursor ->
            val uidPos = cursor.getColumnIndex("uid")
            val pkgNamePos = cursor.getColumnIndex("package_name")
            val pkgUtils = PkgUtils(mContext)
            while (cursor.moveToNext()) {
                val data = AppData(cursor.getString(pkgNamePos), cursor.getInt(uidPos))
                val result = pkgUtils.getAppLabel(data.pkgUid.uid, data.pkgUid.packageName)

                // An empty label falls back to the package name, so each kept row has a non-empty
                // label before trimming.
                if (result.isNotEmpty()) {
                    data.label = result
                } else {
                    data.label = data.packageName
                }
                // Newlines become spaces and the ends are trimmed, so "My\nApp " is stored as "My
                // App".
                val label = data.label
                if (label != null) {
                    data.label = label.replace("\n", " ").trim()
                }
                // The check uses the uid exactly as read from the row.
                if (isAppInstalled(
                        mContext,
                        data.pkgUid.packageName,
                        data.pkgUid.uid
                    )
                ) {
                    list.add(data)
                } else {
                    invalids.add(data)
                }
            }

            // This runs inside use, after every row has been read, so the cursor stays open until
            // the delete returns. With an empty invalids list, mode 0 issues no delete.
            withContext(dispatcher) { ValvaRenWriter(invalids, this@ValvaRenRepo, 0)() }
        }
        return list
    }

    /**
     * Same filter as loadValvaRen, but without labels or an installed check.
     */
    fun queryExceptedPkgUids(): ArrayList<PkgUid> {
        // The log tag is the class name, not a name derived from this method.
        SemLog.d("ValvaRenRepo", "getValvaRenInfo")
        val uids = ArrayList<PkgUid>()
        mContext.contentResolver.query(
            ValvaRenColumns.CONTENT_URI, arrayOf(
                "uid", "package_name"
            ), String.format("%s=?", "pre_excepted"), arrayOf("0"), null
        )?.use { cursor ->
            val uidPos = cursor.getColumnIndex("uid")
            val pkgNamePos = cursor.getColumnIndex("package_name")
            while (cursor.moveToNext()) {
                uids.add(PkgUid(cursor.getString(pkgNamePos), cursor.getInt(uidPos)))
            }
        }
        return uids
    }

    /**
     * Builds one AppData per installed package across all user profiles, skipping any package and
     * uid pair already in the provider.
     */
    fun getInstalledAppsData(): ArrayList<AppData> {
        val packageManager = mContext.packageManager
        val um = mContext.getSystemService(Context.USER_SERVICE) as UserManager
        val userProfiles = um.userProfiles
        val list = ArrayList<AppData>()
        // Queried once before the profile loop, so each profile is matched against the same
        // snapshot.
        val exceptedPkgUids = queryExceptedPkgUids()

        for (profile in userProfiles) {
            val userId = GlobalCompat.getUserIdentifier(profile)

            // Hidden API, reached through reflection
            val method = MiscUtils.findMethod(
                PackageManager::class.java,
                "getInstalledPackagesAsUser",
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!
            )

            // Flags are 0 and userId selects the profile. A null or empty result skips that
            // profile.
            val validApps = MiscUtils.invokeSafely(
                mContext.packageManager, null, method, 0, userId
            ) as List<PackageInfo>?

            if (!validApps.isNullOrEmpty()) {
                for (validApp in validApps) {
                    var uid: Int
                    // When applicationInfo is null, appUid falls back to the profile's userId.
                    val appUid = validApp.applicationInfo?.let {
                        uid = it.uid
                        uid
                    } ?: userId

                    val packageName = validApp.packageName

                    // The stored uid is compared with GlobalCompat.getUserId(appUid), not with
                    // appUid itself. The same value goes into the AppData below.
                    val uid2 = GlobalCompat.getUserId(appUid)

                    // The match needs an equal package name and an equal uid.
                    if (exceptedPkgUids.isNotEmpty() && exceptedPkgUids.any { it.packageName == packageName && it.uid == uid2 }) {
                        // Pairs that are already stored are left out of the result.
                        continue
                    }
                    val data = AppData(validApp.packageName, GlobalCompat.getUserId(appUid))
                    // Uses the loaded label if it is non-empty. Otherwise, or when applicationInfo
                    // is null, it uses the package name. The result is trimmed the same way as in
                    // loadValvaRen.
                    data.label =
                        validApp.applicationInfo?.loadLabel(packageManager)?.takeIf { it.isNotEmpty() }?.toString()
                            ?: validApp.packageName
                    val label2 = data.label
                    if (label2 != null) {
                        data.label = label2.replace("\n", " ").trim()
                    }
                    list.add(data)
                }
            }
        }
        return list
    }

    companion object {
        @JvmStatic
        fun isAppInstalled(context: Context, packageName: String, uid: Int): Boolean {
            return try {
                val applicationInfo =
                    HiddenApiCompat.getApplicationInfoAsUser(context.packageManager, packageName, uid)
                applicationInfo != null
            } catch (e: Exception) {
                SemLog.w("ValvaRenRepo", "Application Info cannot Found", e)
                false
            }
        }
    }
}
