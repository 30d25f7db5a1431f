// Stand-in for two library helpers reached under one short name (as common.Utils): the database
// query of WorkManager's Room layer (query), and the analytics SDK's log lines (logDebug, logError,
// logTagged).
package common

import android.database.Cursor
import android.util.Log
import androidx.work.impl.WorkDatabase
import s5.RoomQuery

object Utils {
    private const val TAG = "SamsungAnalytics605083"

    @JvmStatic
    fun query(database: WorkDatabase, query: RoomQuery, maybeCopy: Boolean): Cursor = database.m(query)

    @JvmStatic
    fun logDebug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun logError(message: String) {
        Log.w(TAG, "[LOGWING]$message")
    }

    @JvmStatic
    fun logTagged(tag: String, message: String) {
        logDebug("[$tag] $message")
    }
}
