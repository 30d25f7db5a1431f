/*
 * Shows a translucent, full-width overlay window, 800 pixels tall, for as long as the service
 * runs. onCreate first adds the view through the WindowManager. It then wires the buttons, sets up
 * three toggle views that each flip one of the boolean filter fields, attaches a drag listener,
 * and registers a non-exported receiver for the print action. onDestroy removes the view,
 * unregisters the receiver and clears GlanceHelper.ready. If adding the view fails, the service
 * stops before any listener or receiver is set up, so each cleanup step in onDestroy has its own
 * try.
 */
package com.samsung.android.sm.core.samsunganalytics.salog

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Handler
import android.os.IBinder
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.x_2
import app.excepted.ui.ClickDispatcher
import app.ebs.ui.ClickDispatcher as EbsClickDispatcher
import app.support.DragTouchListener
import app.support.LogEntry
import app.support.SaLogViewFactory
import app.ui.binding.LogViewHolder
import com.samsung.android.sm.common.dialog.MultiActionReceiver
import app.glance2.GlanceHelper
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SaLogPrinterService : Service() {

    companion object {
        private const val ACTION_PRINT_SA_LOG: String = "com.samsung.android.sm.action.PRINT_SA_LOG"
        /**
         * Held in the companion, so every instance shares it; Locale.US keeps ASCII digits
         * whatever the device locale, giving text like 14:03:07.250.
         */
        @JvmField
        val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)
        /**
         * A single-thread executor runs submitted tasks one at a time, in the order they were
         * submitted.
         */
        @JvmField
        val logExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    }

    /**
     * Built on first access; onCreate touches it first through binding.itemView when adding the
     * overlay.
     */
    val binding: LogViewHolder by lazy(SaLogViewFactory(this, 1) as () -> LogViewHolder)
    var windowManager: WindowManager? = null
    /**
     * overlayX and overlayY feed params.x and params.y; with TOP|START gravity, the starting 0,0
     * puts the overlay at the top-left corner.
     */
    @JvmField
    var overlayX = 0
    @JvmField
    var overlayY = 0
    val pendingLogs = ArrayList<LogEntry>()
    /**
     * Each flag starts true and is kept equal to its toggle's selected state by the callback
     * passed to setFlag in onCreate.
     */
    @JvmField
    var firstFilterEnabled = true
    @JvmField
    var secondFilterEnabled = true
    @JvmField
    var thirdFilterEnabled = true
    /**
     * This is a Lazy object, not a delegated property, so callers must read mainHandler.value to
     * get the Handler.
     */
    val mainHandler = lazy(SaLogViewFactory(this, 2) as () -> Handler)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        Log.i("SaLogPrinterService", "onCreate")
        super.onCreate()
        try {
            // Any exception here, such as a failure of addView, stops the service before listeners
            // or the receiver exist.
            windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
            windowManager?.addView(binding.itemView, createOverlayParams())
        } catch (e: Exception) {
            Log.e("SaLogPrinterService", "Failed to add overlay view", e)
            stopSelf()
            return
        }

        binding.printButton.setOnClickListener(ClickDispatcher(18, this, binding))

        binding.clearButton.setOnClickListener(EbsClickDispatcher(17, this))

        // Each callback writes the new selected state back into its field, so a field changes only
        // when its view is tapped.
        binding.firstToggle.setFlag(firstFilterEnabled) { firstFilterEnabled = it }
        binding.secondToggle.setFlag(secondFilterEnabled) { secondFilterEnabled = it }
        binding.thirdToggle.setFlag(thirdFilterEnabled) { thirdFilterEnabled = it }

        // Lets the overlay be moved by dragging this button
        val dragButton = binding.dragButton
        DragTouchListener(dragButton.context, dragButton, SaLogViewFactory(this, 0) as () -> Point, x_2(4, this) as (Int, Int) -> Unit)

        val filter = IntentFilter(ACTION_PRINT_SA_LOG)
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching logReceiver.
        registerReceiver(logReceiver, filter, RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        Log.i("SaLogPrinterService", "onDestroy")
        super.onDestroy()
        try {
            // removeView can throw if onCreate returned early without adding the view, so failures
            // are only logged.
            windowManager?.removeView(binding.itemView)
        } catch (e: Exception) {
            Log.w("SaLogPrinterService", "onDestroy: Failed to remove view", e)
        }
        try {
            unregisterReceiver(logReceiver)
        } catch (e: Exception) {
            Log.w("SaLogPrinterService", "onDestroy: Failed to unregister receiver", e)
        }
        windowManager = null
        // This undoes the true that ShowSaLogsActivity sets before starting this service.
        GlanceHelper.ready = false
    }

    /**
     * Selected views are drawn at full alpha and unselected ones at 0.4. For example, a view
     * starting true shows at 1.0, and one tap makes it false at 0.4 and calls
     * onValueChange(false).
     */
    private fun View.setFlag(initialValue: Boolean, onValueChange: (Boolean) -> Unit) {
        isSelected = initialValue
        alpha = if (isSelected) 1.0f else 0.4f
        setOnClickListener {
            isSelected = !isSelected
            alpha = if (isSelected) 1.0f else 0.4f
            onValueChange(isSelected)
        }
    }

    /**
     * TYPE_APPLICATION_OVERLAY needs overlay permission. NOT_FOCUSABLE keeps key input with the
     * app underneath, and NOT_TOUCH_MODAL lets touches outside the window pass through. Alpha 0.6
     * makes the whole window 60% opaque.
     */
    fun createOverlayParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.title = "SaLogPrinterService"
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        params.format = PixelFormat.TRANSLUCENT
        params.x = overlayX
        params.y = overlayY
        params.gravity = Gravity.TOP or Gravity.START
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = 800
        params.alpha = 0.6f
        return params
    }

    /**
     * The property initializer runs during construction, before onCreate, so the receiver already
     * exists when it is registered.
     */
    val logReceiver: MultiActionReceiver = MultiActionReceiver(14, this)
}
