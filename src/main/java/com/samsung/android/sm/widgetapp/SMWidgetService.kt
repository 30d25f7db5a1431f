/*
 * Runs as a lifecycle service that stops itself on create and on every start command, returning
 * START_NOT_STICKY. Its companion's onScanResultChanged reacts to a ScoreResult for a given
 * service. Null results and zero statuses do nothing, and scan types 5000 and 6000 go to a_2.q.
 * For any other scan type, category 1 uses the lazily built RemoteViewScoreMgr, category 2 returns
 * quietly and every other category logs an error.
 */
package com.samsung.android.sm.widgetapp

import android.app.Service
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LifecycleService
import com.samsung.android.rubin.sdk.module.fence.a_2
import com.samsung.android.util.SemLog
import app.observer.DispatchObserver
import app.dashboard2.RemoteViewScoreMgr
import app.dashboard2.ScoreResult
import arrayutil.ArrayUtils

class SMWidgetService : LifecycleService() {
    /**
     * A DispatchObserver is built with 11 and this service during construction, before onCreate,
     * and no reference to it is kept here.
     */
    init {
        DispatchObserver(11, this)
    }

    /** The widget's score and fix state, made on first use since the service stops on create. */
    private val remoteScoreManager by lazy { RemoteViewScoreMgr(this) }

    override fun onCreate() {
        super.onCreate()
        Log.i("SmWidget.Service", "---onCreate Service---")
        Log.i("SmWidget.Service", "RemoteView widget service started on V OS, stopService")
        stopSelf()
    }

    override fun onDestroy() {
        Log.i("SmWidget.Service", "Service has stopped")
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i("SmWidget.Service", "RemoteView widget service started on V OS, stopService")
        stopSelf()
        // START_NOT_STICKY, so the system does not restart the service after it is killed.
        return Service.START_NOT_STICKY
    }

    companion object {
        @JvmStatic
        fun onScanResultChanged(service: SMWidgetService, scanResult: ScoreResult?) {
            if (scanResult != null) {
                val scanType = scanResult.scanType
                if (5000 != scanType && 6000 != scanType) {
                    val status = scanResult.status
                    if (status != 0) {
                        Log.i("SmWidget.Service", "scan result status : " + a_2.u(status))
                        val currentStateCategory = ArrayUtils.toCategory(status)
                        // Category 1 turns the state to fixing and runs the auto fix for 3000, as the
                        // glance widget service does.
                        if (currentStateCategory == 1) {
                            service.remoteScoreManager.scoreMgr.k(ScoreResult(5, 0))
                            service.remoteScoreManager.fixManager.fix(3000)
                            return
                        }
                        // Category 2 returns with no action; every category other than 1 and 2 is
                        // logged as an error.
                        if (currentStateCategory != 2) {
                            SemLog.e("SmWidget.Service", "onChanged Wrong case!!")
                            return
                        }
                    }
                } else {
                    a_2.q(scanType, "scan result scanType : ", "SmWidget.Service")
                }
            }
        }
    }
}
