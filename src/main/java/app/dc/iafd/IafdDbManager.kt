package app.dc.iafd

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.util.Log
import app.constants.SmConstants

/**
 * The app-error database of the app-failure detection provider: its table is brought to the
 * current config version, and rows of the old tables move into it.
 */
class IafdDbManager(@JvmField val context: Context) {

    /** Asks the provider to rebuild its error table for the current config version. */
    fun updateIafdTable() {
        try {
            context.contentResolver.call(SmConstants.iafdUri, "update_table", SmConstants.configVersion.toString(), null)
        } catch (e: Exception) {
            Log.e(TAG, "updateIafdTable", e)
        }
    }

    /** Copies every row of the old IAFD_TB and ThirdAppError tables into the provider's tables of the same names. */
    fun migrateThirdAppErrorData() {
        for (table in arrayOf("IAFD_TB", "ThirdAppError")) {
            val from = SmConstants.smUri.buildUpon().appendPath(table).build()
            val to = SmConstants.iafdUri.buildUpon().appendPath(table).build()
            val rows = ArrayList<ContentValues>()
            try {
                context.contentResolver.query(from, null, null, null, null)?.use { cursor ->
                    while (cursor.moveToNext()) {
                        rows.add(toValues(cursor))
                    }
                }
                if (rows.isNotEmpty()) {
                    context.contentResolver.bulkInsert(to, rows.toTypedArray())
                }
            } catch (e: Exception) {
                Log.e(TAG, "migrate $table", e)
            }
        }
    }

    /**
     * The errors recorded for the package of this user and version, or null when none is: the latest row's fields,
     * with the error count the number of errors recorded for it.
     */
    fun queryAppError(userId: Int, packageName: String, versionCode: Long): records.IafdRecord? {
        val args = arrayOf(packageName, userId.toString(), versionCode.toString())
        try {
            context.contentResolver.query(
                provider.IafdUris.APP_ERROR_URI, null, "package_name=? AND uid=? AND version_code=?", args, "_id DESC"
            )?.use { cursor ->
                if (!cursor.moveToFirst()) {
                    return null
                }
                return records.IafdRecord(
                    cursor.getString(cursor.getColumnIndexOrThrow("package_name")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("uid")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("version_code")),
                    cursor.getString(cursor.getColumnIndexOrThrow("version_name")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("type")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("detect_time")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("clean_data_count")),
                    cursor.count
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "queryAppError", e)
        }
        return null
    }

    private fun toValues(cursor: Cursor): ContentValues {
        val values = ContentValues()
        for (i in 0 until cursor.columnCount) {
            val name = cursor.getColumnName(i)
            when (cursor.getType(i)) {
                Cursor.FIELD_TYPE_INTEGER -> values.put(name, cursor.getLong(i))
                Cursor.FIELD_TYPE_FLOAT -> values.put(name, cursor.getDouble(i))
                Cursor.FIELD_TYPE_BLOB -> values.put(name, cursor.getBlob(i))
                Cursor.FIELD_TYPE_NULL -> values.putNull(name)
                else -> values.put(name, cursor.getString(i))
            }
        }
        return values
    }

    companion object {
        private const val TAG = "Dc.IafdDbManager"
    }
}
