/*
 * Reads and writes per-app rows in the extreme battery saver content provider, keyed by package
 * name and uid. buildSelectionArgs fills the '?' values for whichever selection string each caller
 * picks from the app type. loadApps turns rows into EbsAppData with a resolved label, and it calls
 * deleteAppData for any row whose package is no longer installed, so loading also prunes the
 * table. Insert and delete failures are logged and swallowed, so callers get no failure signal.
 */
package app.ralrotec

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteFullException
import android.util.Log
import app.provider.contract.ExtremeBatterySaverDataColumns
import app.util.PkgUtils
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import com.samsung.android.util.SemLog
import app.ebs.EbsAppType

object EbsDao {
    /**
     * Chooses by enum ordinal, so reordering EbsAppType changes the result. Ordinal 0 gives ["0"]
     * and ordinal 1 gives the PRE_EBS_APP_TYPE_VALUE constant. Any other ordinal reads package
     * name and uid from the first EbsAppData and returns null when none is passed.
     */
    @JvmStatic
    fun buildSelectionArgs(appType: EbsAppType, vararg args: EbsAppData): Array<String>? {
        return when (appType.ordinal) {
            0 -> arrayOf(0.toString())
            1 -> arrayOf(ExtremeBatterySaverDataColumns.PRE_EBS_APP_TYPE_VALUE.toString())
            else -> {
                if (args.isEmpty()) {
                    return null
                }
                val e = args[0]
                arrayOf(e.packageName, e.uid.toString())
            }
        }
    }

    @JvmStatic
    fun deleteAppData(context: Context, data: EbsAppData) {
        try {
            val appType = EbsAppType.EBS_APP_TYPE_DELETE
            context.contentResolver.delete(
                ExtremeBatterySaverDataColumns.CONTENT_URI,
                if (appType == EbsAppType.EBS_APP_TYPE_DELETE) "package_name=? AND uid=?" else "pre_ebs_app_type=?",
                buildSelectionArgs(appType, data)
            )
            Log.d("VelvaLia.EbsDaoImpl", "deleteEbsAppData : " + data.packageName + " uid : " + data.uid)
        } catch (e: IllegalArgumentException) {
            SemLog.d("VelvaLia.EbsDaoImpl", "IllegalArgumentException - fail to deleteEbsAppData")
        } catch (e2: SQLiteFullException) {
            SemLog.d("VelvaLia.EbsDaoImpl", "SQLiteFullException - fail to deleteEbsAppData")
        }
    }

    @JvmStatic
    fun insertApp(context: Context, data: EbsAppData) {
        val cr = context.contentResolver
        val values = ContentValues()
        values.put("package_name", data.packageName)
        values.put("uid", data.uid)
        values.put("pre_ebs_app_type", 0)
        try {
            cr.insert(ExtremeBatterySaverDataColumns.CONTENT_URI, values)
            Log.d("VelvaLia.EbsDaoImpl", "insertEbsApp insert : " + data.packageName + " uid : " + data.uid)
        } catch (e: IllegalArgumentException) {
            SemLog.d("VelvaLia.EbsDaoImpl", "IllegalArgumentException - fail to insertEbsApp")
        } catch (e2: SQLiteFullException) {
            SemLog.d("VelvaLia.EbsDaoImpl", "SQLiteFullException - fail to insertEbsApp")
        }
    }

    @JvmStatic
    fun loadApps(context: Context, appType: EbsAppType): ArrayList<EbsAppData> {
        val entities = ArrayList<EbsAppData>()
        try {
            val contentResolver = context.contentResolver
            val uri = ExtremeBatterySaverDataColumns.CONTENT_URI
            val strArr = arrayOf("package_name", "uid", "pre_ebs_app_type")
            val selection = if (appType == EbsAppType.EBS_APP_TYPE_DELETE) {
                "package_name=? AND uid=?"
            } else {
                "pre_ebs_app_type=?"
            }
            // No app data is passed, so for types past ordinal 1 the selection arguments are null.
            val cursor = contentResolver.query(uri, strArr, selection, buildSelectionArgs(appType), null)
            cursor.use {
                if (cursor != null && !cursor.isClosed) {
                    val pkgUtil = PkgUtils(context)
                    while (!cursor.isClosed && cursor.moveToNext()) {
                        val pkgName = cursor.getString(cursor.getColumnIndex("package_name"))
                        val uid = cursor.getInt(cursor.getColumnIndex("uid"))
                        // 100000 uids per user
                        val userId = uid / 100000
                        val pkgUid = PkgUid(pkgName, userId)
                        val app = EbsAppData()
                        app.uid = uid
                        // A null package_name throws here and ends the whole load through the
                        // outer catch.
                        app.packageName = pkgName!!
                        var label = pkgUtil.getAppLabel(userId, pkgName)
                        // When no label is found, the package name is shown in its place.
                        if (label == null) {
                            label = pkgName
                        }
                        app.label = label
                        SemLog.i("VelvaLia.EbsDaoImpl", "entity = " + app.label)
                        try {
                            // This call only checks that the package is installed for that user;
                            // the returned info is not used.
                            context.packageManager.getPackageInfoAsUser(pkgName, 0, userId)
                        } catch (e: Exception) {
                            // The package is gone, so its entry is removed
                            SemLog.e("VelvaLia.EbsDaoImpl", "PackageInfo Info cannot Found", e)
                            deleteAppData(context, app)
                            // continue keeps the pruned entry out of the returned list.
                            continue
                        }
                        entities.add(app)
                    }
                }
            }
        } catch (e: Exception) {
            SemLog.e("VelvaLia.EbsDaoImpl", "error in load Data e = $e")
        }
        return entities
    }
}
