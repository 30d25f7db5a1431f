/*
 * Stores and reads package-and-uid rows of the content provider at EbsUris.CONTENT_URI through the
 * context's ContentResolver. Inserted rows always carry pre_ebs_app_type 0. Loading filters rows
 * by a selection built from an EbsAppType and attaches a display label to each row. It also
 * deletes any row whose package is no longer installed for its user, so a load can shrink the
 * table. selectionArgs serves both the delete and load paths, and the insert, delete and load
 * methods log the provider errors they catch rather than throwing them.
 */
package app.ebs

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteFullException
import android.util.Log
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import com.samsung.android.util.SemLog
import app.analytics.util.AppLabelProvider
import se.EbsUris

object EbsDao {

    @JvmStatic
    fun insertAppData(context: Context, appData: EbsAppData) {
        val cr = context.contentResolver
        val extra = ContentValues()
        extra.put("package_name", appData.packageName)
        extra.put("uid", appData.uid)
        // The stored type is fixed at 0, which is the value selectionArgs yields for enum ordinal
        // 0, so a load with that type selects these rows.
        extra.put("pre_ebs_app_type", 0)
        // Only IllegalArgumentException and SQLiteFullException are caught and logged, and the
        // caller is not told whether the insert succeeded.
        try {
            cr.insert(EbsUris.CONTENT_URI, extra)
            Log.d(TAG, "insertEbsApp insert : ${appData.packageName} uid : ${appData.uid}")
        } catch (e1: IllegalArgumentException) {
            SemLog.d(TAG, "IllegalArgumentException - fail to insertEbsApp")
        } catch (e2: SQLiteFullException) {
            SemLog.d(TAG, "SQLiteFullException - fail to insertEbsApp")
        }
    }

    @JvmStatic
    fun deleteAppData(context: Context, appData: EbsAppData) {
        try {
            val cr = context.contentResolver
            // Rows are matched on both package name and uid, so the same package installed under
            // another user keeps its row.
            cr.delete(
                EbsUris.CONTENT_URI,
                "package_name=? AND uid=?",
                selectionArgs(EbsAppType.EBS_APP_TYPE_DELETE, appData)
            )
            Log.d(TAG, "deleteEbsAppData : ${appData.packageName} uid : ${appData.uid}")
        } catch (e1: IllegalArgumentException) {
            SemLog.d(TAG, "IllegalArgumentException - fail to deleteEbsAppData")
        } catch (e2: SQLiteFullException) {
            SemLog.d(TAG, "SQLiteFullException - fail to deleteEbsAppData")
        }
    }

    @JvmStatic
    fun loadAppData(context: Context, type: EbsAppType): ArrayList<EbsAppData> {
        val data = ArrayList<EbsAppData>()
        try {
            val cr = context.contentResolver
            val columns = arrayOf(
                "package_name",
                "uid",
                "pre_ebs_app_type"
            )
            // Despite its name, this value is the selection (WHERE) clause, not the column list:
            // the delete type matches one package and uid, and every other type matches by stored
            // type.
            val projection = when (type) {
                EbsAppType.EBS_APP_TYPE_DELETE -> "package_name=? AND uid=?"
                else -> "pre_ebs_app_type=?"
            }
            // use closes the cursor when the block ends, including when an exception leaves it,
            // and a null cursor skips the body.
            cr.query(
                EbsUris.CONTENT_URI,
                columns,
                projection,
                selectionArgs(type),
                null
            ).use { c ->
                if (c != null && !c.isClosed) {
                    val loader = AppLabelProvider(context)
                    while (!c.isClosed && c.moveToNext()) {
                        val packageName = c.getString(c.getColumnIndex("package_name"))
                        val uid = c.getInt(c.getColumnIndex("uid"))
                        // Android gives each user a range of 100000 uids, so integer division
                        // yields the user id: uid 1010123 gives user 10, and uid 10123 gives user
                        // 0.
                        val userId = uid / 100000
                        PkgUid(packageName, userId)
                        val entity = EbsAppData().apply {
                            this.uid = uid
                            this.packageName = packageName
                        }
                        // The label is looked up for that user, and when none is found the package
                        // name is shown instead.
                        var tAppName = loader.getLabel(userId, packageName)
                        if (tAppName == null) {
                            tAppName = packageName
                        }
                        entity.label = tAppName.toString()
                        SemLog.i(TAG, "entity = $tAppName")
                        // If the package is missing for this user, the row is stale: it is deleted
                        // from the provider and left out of the result.
                        try {
                            // Check if package exists for its user
                            context.packageManager.getPackageInfoAsUser(
                                entity.packageName, 0, userId
                            )
                        } catch (e6: Exception) {
                            SemLog.e(TAG, "PackageInfo Info cannot Found", e6)
                            deleteAppData(context, entity)
                            continue
                        }
                        data.add(entity)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure ends the loop early, and the rows gathered before it are still returned.
            SemLog.e(TAG, "error in load Data e = $e")
        }
        return data
    }

    // The arguments depend on the position of the type in its enum
    @JvmStatic
    fun selectionArgs(action: EbsAppType, vararg data: EbsAppData) =
        when (action.ordinal) {
            // Ordinal 0 yields "0", ordinal 1 yields EbsUris.DEFAULT_TYPE as text, and any later
            // ordinal uses the data items, so reordering the enum changes which rows are matched.
            0 -> {
                arrayOf("0")
            }

            1 -> {
                arrayOf(EbsUris.DEFAULT_TYPE.toString())
            }

            else -> {
                // Items after the first are ignored, and with no items the result is null.
                if (data.isEmpty()) {
                    null
                } else {
                    // The uid is passed as text, since selection arguments are strings: uid 10123
                    // becomes "10123".
                    arrayOf(data[0].packageName, "${data[0].uid}")
                }
            }
        }

    /**
     * Log tag shared by every message in this object.
     */
    private const val TAG = "VelvaLia.EbsDaoImpl"
}
