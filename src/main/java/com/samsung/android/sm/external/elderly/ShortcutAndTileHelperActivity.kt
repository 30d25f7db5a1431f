package com.samsung.android.sm.external.elderly

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.i_2
import analytics.SALogger
import app.analytics.util.WelraTiaTileUtils
import app.selectlist.TaskRunner
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog

/**
 * Helper activity that opens the dashboard and requests adding the Device Care tile to the quick panel.
 */
class ShortcutAndTileHelperActivity : AppCompatActivity() {

    val tileResultCallback = i_2(17)

    companion object {
        const val DEFAULT_TILE_FLAG = 0

        /** Read by callers that make sure the class is loaded before they use the activity. */
        @JvmField
        var flag = 0

        /**
         * Helper method to request adding the device care tile.
         */
        fun requestWelraTiaTile(context: Context, activity: ShortcutAndTileHelperActivity) {
            SemLog.d("ShortcutAndTileHelper", "Requesting device care tile")
            WelraTiaTileUtils.requestAddTile(context, activity.tileResultCallback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SemLog.d("ShortcutAndTileHelper", "onCreate")

        SALogger.sendSimpleEvent(
            getString(R.string.screenID_ScoreBoard),
            getString(R.string.eventID_ShortcutAndTileHelper_StartActivity)
        )

        // Open the dashboard
        SemLog.d("ShortcutAndTileHelper", "Launching ScoreBoardActivity")
        val intent =
            Intent("com.samsung.android.sm.ACTION_DASHBOARD").apply {
                putExtra("from_quick_panel", true)
                // NEW_TASK starts the dashboard in its own task, so finishing this activity does
                // not affect it.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        startActivity(intent)

        val appContext = applicationContext
        val mainHandler = Handler(Looper.getMainLooper())

        Log.w("ShortcutAndTileHelper", "requestAddTileService is supported over T OS")
        // Runs synchronously, before the tile request posted below.
        WelraTiaTileUtils.setTileEnabled(appContext, 1)
        // Request the tile from the main thread
        mainHandler.post { requestWelraTiaTile(appContext, this) }

        mainHandler.postDelayed(TaskRunner(20, this), 100)
        // Both posted tasks run after onCreate returns, so this activity has already been asked to
        // finish when the tile request and the 100 ms task run.
        finish()
    }
}
