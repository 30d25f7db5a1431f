package app.zalbemex

import android.content.Context
import androidx.work.ExistingWorkPolicy

/** Schedules the restart job: 10 seconds on in a test, else one day on. */
object API23Scheduler {
    const val RESTART_WORK_NAME = "key_restart_job"
    const val TEST_DELAY_SECONDS = 10L
    const val DAY_SECONDS = 24L * 60 * 60

    @JvmStatic
    fun scheduleRestartJob(context: Context, test: Boolean) {
        val delay = if (test) TEST_DELAY_SECONDS else DAY_SECONDS
        // The job runs as work; its time is recorded under the restart request id for readAlarm.
        AlarmUtil.recordAlarm(
            context,
            Const.JOB_RESTART_REQUEST_ID,
            System.currentTimeMillis() / Const.MILLISECOND + delay,
        )
        RestartWorker.enqueueReboot(context, RESTART_WORK_NAME, delay, ExistingWorkPolicy.REPLACE)
    }
}
