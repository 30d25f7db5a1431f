package app.alarm

import android.content.Context
import com.samsung.android.sm.service.AlarmScheduler

/** Schedules the alarm that scores the storage again at the next notice time. */
object StorageScoreAlarmInitializer {
    const val ACTION_STORAGE_SCORE = "com.samsung.android.sm.ACTION_STORAGE_SCORE"
    private const val REQUEST_CODE = 5302

    @JvmStatic
    fun schedule(context: Context) {
        AlarmScheduler.schedule(context, ACTION_STORAGE_SCORE, REQUEST_CODE)
    }
}
