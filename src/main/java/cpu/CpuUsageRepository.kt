package cpu

import android.content.ContentResolver
import android.content.Context
import android.util.Log
import com.samsung.android.sm.core.data.AppData
import tables.CpuUsageTable

/**
 * The high CPU consuming processes the app recorded (its main provider's table): each record is
 * the process with its uid, CPU share, when it was recorded and what resolves it (reason
 * "cpu_reboot" or "cpu_kill").
 */
class CpuUsageRepository(context: Context) {
    @JvmField
    val database: ContentResolver = context.applicationContext.contentResolver

    /** Every record, oldest first. */
    fun loadRecords(): ArrayList<AppData> {
        val records = ArrayList<AppData>()
        try {
            database.query(CpuUsageTable.NAME, null, null, null, "time ASC")?.use { cursor ->
                while (cursor.moveToNext()) {
                    val record = AppData(cursor.getString(cursor.getColumnIndexOrThrow("process_name")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("uid")))
                    record.pid = cursor.getInt(cursor.getColumnIndexOrThrow("pid"))
                    record.cpuUsage = cursor.getDouble(cursor.getColumnIndexOrThrow("cpu_consumption"))
                    record.reason = "cpu_" + cursor.getString(cursor.getColumnIndexOrThrow("action_type"))
                    val time = cursor.getLong(cursor.getColumnIndexOrThrow("time"))
                    record.time = time
                    record.timestamp = time
                    record.startTime = time
                    records.add(record)
                }
            }
        } catch (e: RuntimeException) {
            Log.w("CpuUsageRepository", "query failed", e)
        }
        return records
    }
}
