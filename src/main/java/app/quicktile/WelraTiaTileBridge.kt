/*
 * Backs a quick panel tile that always reports itself as supported, unlocked and off, with the app
 * name as label, a fixed icon, and no summary, extras or custom views. A click and
 * createLaunchIntent both build the dashboard action intent with a quick-panel extra, and onClick
 * also starts it; the listening callbacks only log.
 */
package app.quicktile

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog

class WelraTiaTileBridge(context: Context) : TileBridge {

    /**
     * Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, which both
     * intents set.
     */
    val appContext: Context = context.applicationContext

    companion object {
        private const val TAG = "WelraTiaDcTileBridge"
    }

    override fun isSupported(): Boolean = true

    override fun getLabelResId(): Int = R.string.app_name

    override fun getContentDescriptionResId(): Int = R.string.app_name

    override fun getIconResId(): Int = R.drawable.ic_quick_panel_device_care

    override fun getSummary(): String = ""

    override fun isLocked(): Boolean = false

    override fun isTurnedOn(): Boolean = false

    override fun getExtras(): Map<*, *> = emptyMap<Any?, Any?>()

    override fun getRemoteViews(): RemoteViews? = null

    override fun createLaunchIntent(): Intent {
        return Intent("com.samsung.android.sm.ACTION_DASHBOARD").apply {
            putExtra("from_quick_panel", true)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    override fun onListeningStarted() {
        SemLog.d(TAG, "onStartListening")
    }

    override fun onListeningStopped() {
        SemLog.d(TAG, "onStopListening")
    }

    override fun onClick() {
        SemLog.d(TAG, "onToggled - launching ScoreBoardActivity")

        val intent = Intent("com.samsung.android.sm.ACTION_DASHBOARD").apply {
            putExtra("from_quick_panel", true)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // ORs in a flag that the apply block already set, so the flags stay the same.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        appContext.startActivity(intent)
    }
}
