package app.evrevo

import android.content.Context
import app.score.OptDataListener
import com.samsung.android.sm.score.data.OptData
import com.samsung.android.util.SemLog
import kotlinx.coroutines.runBlocking

/**
 * The lock screen failure check: the scan reads the failure status the lock screen notice keeps.
 * The user fixes the failure from its page, so auto fix only reports the data.
 */
class LockScreenFailWorker(appContext: Context, workerCallback: OptDataListener) :
    AbnormalBaseWorker(appContext, workerCallback) {

    override fun initOptData() {
        optData = OptData(5350)
    }

    override fun doScan(type: Int) {
        runBlocking { LockScreenFailScanCoroutine(this@LockScreenFailWorker).scan() }
    }

    override fun doAutoFix(fixType: Int) {
        SemLog.i("LockScreenFailWorker", "do Auto Fix ")
        listener.onOptAdded(optData)
    }
}
