/*
 * Reads the provider's excepted rows (pre_excepted = 0), gives each a display label, and keeps
 * only the ones whose package is still installed. The rows for packages that are no longer
 * installed are removed from the provider through ValvaRenUpdater in mode 0. queryExceptedUids
 * reads the same rows as raw package and uid pairs. getInstalledAppList walks every user profile's
 * installed packages and leaves out those pairs. isAppInstalled is the shared installed check,
 * which ValvaRenUpdater also uses before inserting rows.
 */
package app.exclusion

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.UserManager
import app.analytics.util.AppLabelProvider
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.util.SemLog
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import platform.ButtonStateUtils
import platform.InstalledPackageUtils
import app.provider.contract.ValvaRenColumns
import store.ExceptedStore
import util.common.CommonUtils
import java.util.concurrent.Executors

class ValvaRenRepo(val context: Context) {

    /** 조회된 제외 앱 목록을 보관한다 */
    val exceptedStore = ExceptedStore()

    /**
     * A second ExceptedStore instance, separate from exceptedStore, so updating one leaves the
     * other unchanged.
     */
    val appListStore = ExceptedStore()

    /** 프로바이더 갱신 작업을 실행하는 단일 스레드 디스패처 */
    val dispatcher = Executors.newFixedThreadPool(1).asCoroutineDispatcher()

    /**
     * Must be called from a coroutine because cleanup switches to the single-thread dispatcher. If
     * the query returns a null cursor, the result is empty and no cleanup runs.
     */
    suspend fun queryValvaRen(): ArrayList<AppData> {
        val installed = ArrayList<AppData>()
        val uninstalled = ArrayList<AppData>()
        val cr = context
        cr.contentResolver.query(
            ValvaRenColumns.CONTENT_URI,
            arrayOf("uid", "package_name"),
            String.format("%s=?", "pre_excepted"),
            arrayOf("0"),
            null
        )?.use { cursor ->
            val userColNum = cursor.getColumnIndex("uid")
            val nameColNum = cursor.getColumnIndex("package_name")
            // Labels come from this provider first, keyed by the row's uid and package name.
            val provider = AppLabelProvider(cr)

            while (cursor.moveToNext()) {
                val item = AppData(cursor.getString(nameColNum), cursor.getInt(userColNum))
                val label = provider.getLabel(item.pkgUid.uid, item.pkgUid.packageName)
                // A blank label falls back to the raw package name from the row.
                if (label.isNotEmpty()) {
                    item.label = label.toString()
                } else {
                    item.label = cursor.getString(nameColNum)
                }

                // Newlines become spaces before trimming, so "My\nApp " becomes "My App".
                item.label?.let { item.label = it.replace("\n", " ").trim() }

                // A lookup that throws counts as not installed, so such rows go to the cleanup
                // list.
                if (isAppInstalled(cr, item.pkgUid.packageName, item.pkgUid.uid)) {
                    installed.add(item)
                } else {
                    uninstalled.add(item)
                }
            }

            // 제외 앱 중에 더이상 설치되지 않은 목록이 단말에 남으면 날려줌
            withContext(dispatcher) { ValvaRenUpdater(0, uninstalled, this@ValvaRenRepo).update() }
        }
        // Only installed rows are returned, in cursor order.
        return installed
    }

    /**
     * Reads the same rows as queryValvaRen, without labels, install checks or cleanup.
     */
    fun queryExceptedUids(): ArrayList<PkgUid> {
        SemLog.d("ValvaRenRepo", "getValvaRenInfo")
        val pkgs = ArrayList<PkgUid>()
        // Uses the same selection as queryValvaRen. A null cursor yields an empty list.
        context.contentResolver.query(
            ValvaRenColumns.CONTENT_URI,
            arrayOf("uid", "package_name"),
            String.format("%s=?", "pre_excepted"),
            arrayOf("0"),
            null
        )?.use { cursor ->
            val userColNum = cursor.getColumnIndex("uid")
            val nameColNum = cursor.getColumnIndex("package_name")
            while (cursor.moveToNext()) {
                // Duplicate rows are kept as they appear.
                pkgs.add(PkgUid(cursor.getString(nameColNum), cursor.getInt(userColNum)))
            }
        }
        return pkgs
    }

    /**
     * Builds one labelled AppData for each installed package in each user profile that has no
     * matching excepted row.
     */
    fun getInstalledAppList(): ArrayList<AppData> {
        val pm = context.packageManager
        val userList = (context.getSystemService(Context.USER_SERVICE) as UserManager).userProfiles
        val items = ArrayList<AppData>()
        // The excepted pairs are read once, before the profile loop, and every package is checked
        // against this list.
        val exceptedPkgsInDb = queryExceptedUids()

        userList.forEach { userId ->
            val uid = ButtonStateUtils.getIdentifier(userId)
            // getInstalledPackagesAsUser is called reflectively with flags 0. A null result skips
            // this profile through the safe-call forEach below.
            val packages = CommonUtils.invokeMethodOrDefault(
                pm,
                null,
                CommonUtils.getMethodSafely(PackageManager::class.java, "getInstalledPackagesAsUser", Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!),
                0, uid
            ) as List<PackageInfo>?

            packages?.forEach { pkg ->
                val pkgUid = pkg.applicationInfo?.uid ?: uid
                val pkgName = pkg.packageName
                val userId = ButtonStateUtils.getUserId(pkgUid)
                // The provider's uid column is matched against the user id derived from the
                // package uid, not against the raw package uid.
                val isExcepted = exceptedPkgsInDb.any { it.packageName == pkgName && it.uid == userId }
                if (!isExcepted) {
                    // The item carries the same user id used in the match, so it lines up with
                    // provider rows.
                    val item = AppData(pkg.packageName, ButtonStateUtils.getUserId(pkgUid))
                    val label = pkg.applicationInfo?.loadLabel(pm)
                    // A null or empty label falls back to the package name.
                    if (label.isNullOrEmpty()) {
                        item.label = pkg.packageName
                    } else {
                        item.label = label.toString()
                    }
                    item.label?.let { item.label = it.replace("\n", " ").trim() }
                    items.add(item)
                }
            }
        }
        return items
    }

    companion object {
        @JvmStatic
        fun isAppInstalled(
            context: Context?,
            pkgName: String,
            uid: Int
        ): Boolean {
            // Returns true only when a non-null ApplicationInfo comes back. A null context fails
            // at !! inside the try and is caught, so the result is false.
            val info: ApplicationInfo? = try {
                InstalledPackageUtils.getApplicationInfo(context!!.packageManager, pkgName, uid)
            } catch (e: Exception) {
                SemLog.w("ValvaRenRepo", "Application Info cannot Found", e)
                return false
            }
            return info != null
        }
    }
}
