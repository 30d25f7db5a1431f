package app.continuation

import android.content.Context
import android.content.Intent
import android.os.HandlerThread
import android.os.Looper
import android.util.Log

import androidx.lifecycle.LifecycleService

import com.samsung.android.lool.R
import com.samsung.android.rubin.sdk.module.fence.a_2
import com.samsung.android.util.SemLog

import app.ui.ResultDispatcher
import app.battery.MultiTypeHandler
import app.dashboard2.RemoteViewScoreMgr
import app.dashboard2.ScoreResult
import app.routine.ui.OptDataHandler
import app.logging2.SALogger
import arrayutil.ArrayUtils

import dashboard.model.ItemIdLists

/**
 * GlanceWidgetService - Base service that runs the glance widget tasks on a worker thread and observes the scan results.
 *
 */

abstract class GlanceWidgetService(
    /*
     * Name of the worker thread
     */
    val workerName: String
) : LifecycleService() {

    /*
     * Looper of the worker thread
     */
    var looper: Looper? = null

    /*
     * Handler that runs the queued tasks on the worker thread
     */
    var handler: MultiTypeHandler? = null

    /*
     * Manager of the widget scores and the fix state
     */
    var glanceManager: RemoteViewScoreMgr? = null

    /*
     * Start id of the last optimize request
     */
    var lastStartId = -1

    /*
     * Observer of the scan result
     */
    val taskCallback = ResultDispatcher(
        16,
        this
    )

    /*
     * Observer of the item scores
     */
    val updateCallback = OptDataHandler(
        this
    )

    /*
     * Application's context
     */
    lateinit var context: Context

    companion object {
        private const val TAG = "SmWidget.Glance.Service.DcWidgetOptimizationService"

        /**
         * Shared by all instances. Task 5 of GlanceWidgetUpdateCoroutine passes it to
         * updateProgressSize and then resets it to 0.
         */
        @JvmField
        var delayMillis: Long = 0
    }

    /*
     * Sends a task to the worker thread, delayed if the intent asks for it
     */
    fun queueTask(
        intent: Intent?,
        startId: Int
    ) {
        Log.i(TAG, ">>> queueTask called: startId=" + startId + ", intent=" + intent?.getAction())
        // Before onCreate creates the handler, the task is silently dropped.
        handler?.let {
            val msg = it.obtainMessage()
            msg.arg1 = startId
            msg.obj = intent

            val cur = intent?.getLongExtra(
                    "dc.delayed.time",
                    0L
            )?: 0L
            // A missing extra, a null intent or a value of 0 or less sends the task at once. For
            // example, 1500 sends it 1500 ms later.
            if (cur > 0) {
                it.sendMessageDelayed(
                    msg,
                    cur
                )
            } else {
                it.sendMessage(msg)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "=== Service onCreate called ===")

        context = this.getApplicationContext()

        // Setup handler
        val thread = HandlerThread("IntentService[" + workerName + "]")
        thread.start()
        looper = thread.getLooper()
        handler = MultiTypeHandler(
            this,
            looper!!
        )

        // Item types without the manual ones
        val glanceIds = ArrayList<Int?>(
            ItemIdLists.primaryItemIds
        )
        // removeAll drops every occurrence of each manual type, so only non-manual types get a
        // score observer.
        glanceIds.removeAll(
            ItemIdLists.secondaryItemIds
        )

        glanceManager = RemoteViewScoreMgr(
            context
        )

        // Observe the scan result and the item scores
        glanceManager?.scoreMgr?.e(
                this,
                taskCallback
        )
        // An id with no entry in scoreByCategory is skipped.
        for (id in glanceIds) {
            (glanceManager?.scoreByCategory?.get(id!!) as v3.b0_2<Any?>?)
                ?.e(
                        this,
                        updateCallback
                    )
        }
    }

    /*
     * Stops the queued tasks and the worker thread
     */
    final override fun onDestroy() {
        Log.i(TAG, "Service has stopped - onDestroy called")
        // Pending and delayed tasks are dropped first, so none of them runs after the listeners
        // are removed and the looper quits.
        handler?.removeCallbacksAndMessages(null)
        glanceManager?.let { it.fixManager.removeListeners(it, it) }
        looper?.quit()
        super.onDestroy()
    }

    final override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        super.onStartCommand(
                intent,
                flags,
                startId
        )
        Log.i(TAG, ">>> onStartCommand called: startId=" + startId + ", intent=" + intent?.getAction())

        /*
         * A restart by the system delivers no intent
         */
        var intent = intent
        // START_STICKY below makes the system restart the service with a null intent. That case
        // becomes an update-all, so queueTask always gets an intent from here.
        if (intent == null) {
            Log.w(TAG, "Service restarted without intent - this is a system restart")
            intent = Intent("com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGETS")
        } else {
            /*
             * Optimize request
             */
            if ("com.samsung.android.sm.ACTION_OPTIMIZE_GLANCE_WIDGET" == intent.getAction()) {
                val resultMsg = glanceManager?.scoreMgr?.d() as ScoreResult?

                // Start optimizing unless the state is already 4 or 5
                if ((resultMsg == null) || ((resultMsg.resultType != 4) && (resultMsg.resultType != 5))) {
                    // Listeners are registered before the state changes and optimization starts,
                    // so the first result is observed.
                    glanceManager?.let { it.fixManager.addListeners(it, it) }
                    glanceManager?.let {
                        it.scoreMgr.k(
                            ScoreResult(
                                4,
                                2001
                            )
                        )
                    }
                    glanceManager?.let {
                        it.fixManager.fix(
                            2001
                        )
                    }
                    SALogger.insertEventLog(
                        this.getString(R.string.screenID_Widgets),
                        this.getString(R.string.eventID_Widgets_Optimize)
                    )
                }

                // The intent is copied so the extra is added without changing the delivered
                // intent.
                intent = Intent(intent)
                intent.putExtra(
                    "extra_keep_service_alive",
                    true
                )

                // Only optimize requests record their startId. Follow-up tasks from onScanResult
                // reuse it, and it stays -1 if no optimize request arrived.
                this.lastStartId = startId
            }
        }

        queueTask(
            intent,
            startId
        )
        return START_STICKY
    }

    fun onScanResult(resultMsg: ScoreResult?) {
        if (resultMsg == null) {
            return
        }

        val scanType = resultMsg.extra
        // Scan types 5000 and 6000 are only logged and never change the widget state.
        if (scanType == 5000 || scanType == 6000) {
            a_2.p(scanType, "scan result scanType : ", TAG)
            return
        }

        // 0 means there is no status
        val status = resultMsg.resultType
        if (status == 0) {
            return
        }
        Log.i(
            TAG,
            "scan result status : " + a_2.t(status)
        )

        // Case 1 sets state 5 and queues the auto fix for 3000. Case 2 shows the fixed widget and
        // stops listening. Case 3 shows scanning and keeps the service alive.
        when (ArrayUtils.toCategory(status)) {
            1 -> {
                glanceManager?.let {
                    it.scoreMgr.k(
                        ScoreResult(
                            5,
                            0
                        )
                    )
                    it.fixManager.fix(3000)
                }
            }

            2 -> {
                queueTask(Intent("com.samsung.android.sm.ACTION_UPDATE_FIXED_GLANCE_WIDGET"), lastStartId)
                glanceManager?.let { it.fixManager.removeListeners(it, it) }
            }

            3 -> {
                queueTask(
                    Intent("com.samsung.android.sm.ACTION_UPDATE_SCANNING_GLANCE_WIDGET").putExtra(
                        "extra_keep_service_alive",
                        true
                    ),
                    lastStartId
                )
            }

            else -> {
                SemLog.e(TAG, "onChanged Wrong case!!")
            }
        }
    }
}
