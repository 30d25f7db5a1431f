/*
 * Provides a dashboard item for a mode that the user toggles from the dashboard, and that shows a
 * message and possibly a settings shortcut when the mode is not enabled. refreshAvailability is
 * the shared check: when the pritaren helpers report the mode as not enabled, it fills summary and
 * settingsIntent, which getSummary and getDetailIntent later return. createIntent and
 * updateDescription both run that check, so those two fields reflect the most recent call.
 * handleIntent does not start the toggle intent directly but gives it to the keyguard to send
 * after unlock.
 */
package app.dashboard5

import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.backup.SupportUtils
import app.compat.DcFeatureConfig
import app.compat.GlobalCompat
import app.logging2.SALogger
import app.pritaren.BoxState
import app.pritaren.createToggleIntent
import app.pritaren.getDisableMessage
import app.pritaren.getPritaRenStatus
import app.pritaren.isPritaRenEnabled
import app.pritaren.isPritaRenSupported
import app.util.DeviceInfoUtils
import com.samsung.android.lool.R
import com.samsung.android.sm.powermode.ui.PowerModeSettingsActivity
import com.samsung.android.sm.score.data.OptData
import com.samsung.android.util.SemLog
import com.samsung.android.compat.semSetPendingIntentAfterUnlock

class PritaRenCategory(context: Context) : DashboardItem(context) {
    @JvmField
    var summary: String? = null

    @JvmField
    var settingsIntent: Intent? = null

    /**
     * Returns null, and logs no event, when the mode is not enabled; that same check refreshes
     * summary and settingsIntent. Otherwise it logs the scoreboard event and returns the toggle
     * intent.
     */
    override fun createIntent(): Intent? {
        if (!refreshAvailability()) {
            return null
        }
        SALogger.insertEventLog(
            context.resources.getString(R.string.screenID_ScoreBoard),
            context.getString(R.string.eventID_ScoreBoardItem_PritaRen)
        )
        return createToggleIntent()
    }

    override fun getDetailIntent(): Intent? {
        return this.settingsIntent
    }

    override fun getSummary(): String? {
        return summary
    }

    /**
     * Depends only on device support, not on whether the mode is enabled right now.
     */
    override fun canOpenDetail(): Boolean {
        return isPritaRenSupported(context)
    }

    override fun resetScore() {
        itemState.minValue = 0
    }

    override fun initState() {
        itemState.id = 10
        itemState.state = R.string.title_repair_mode
        itemState.title = context.getString(R.string.key_dashboard_maintenance_mode)
        itemState.isActive = !SupportUtils.isVersionAtLeast180000()
    }

    /**
     * Both conditions must hold: the device reports a large-screen sub display and the given
     * context's display is not display 0. The context passed in is used here, not the item's own.
     */
    override fun isAvailable(context: Context): Boolean {
        val isDefaultDisplay = context.display.displayId == 0
        return DeviceInfoUtils.isLargeScreenSubDisplay() && !isDefaultDisplay
    }

    /**
     * Returns false without sending anything when there is no KeyguardManager. Otherwise the
     * intent is wrapped in an immutable PendingIntent with request code 0, and FLAG_UPDATE_CURRENT
     * makes an existing matching one take the new extras. True means the intent was handed to the
     * keyguard, not that the activity has started.
     */
    override fun handleIntent(intent: Intent): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        if (keyguardManager == null) {
            SemLog.i("DashBoard.CategoryLiveData", "keyguardManager null")
            return false
        }
        SemLog.i("DashBoard.CategoryLiveData", "setPendingIntentAfterUnlock")
        val pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val option = Intent()
        option.putExtra("showCoverToast", true)
        option.putExtra("ignoreKeyguardState", true)
        option.putExtra("afterKeyguardGone", true)
        option.putExtra("dismissIfInsecure", false)
        keyguardManager.semSetPendingIntentAfterUnlock(pi, option)
        return true
    }

    /**
     * The OptData argument is ignored; score updates and refresh both just rebuild the
     * description.
     */
    override fun updateSummary(data: OptData) {
        updateDescription()
    }

    override fun refresh() {
        updateDescription()
    }

    /**
     * Returns whether the mode is enabled. Only the false path writes summary and settingsIntent,
     * so callers use this both as a check and as a refresh.
     */
    fun refreshAvailability(): Boolean {
        if (!isPritaRenEnabled(context)) {
            summary = getDisableMessage(context)
            val status = getPritaRenStatus(context)
            // A settings shortcut is offered only when power saving with limited apps and home
            // screen blocks the mode, which the power mode settings turn off; otherwise the
            // detail intent is null.
            settingsIntent = when (status) {
                BoxState.DISABLE_POWER_SAVING_LIMIT_APPS_AND_HOME_SCREEN -> Intent(context, PowerModeSettingsActivity::class.java)
                else -> null
            }
            return false
        }
        return true
    }

    /**
     * Picks one of four strings: the tablet property chooses the tablet or phone pair, then the
     * user id chooses on or off. For example, a tablet with user id 0 gets
     * repair_mode_description_tablet. isEnabled then comes from refreshAvailability, which also
     * updates summary and settingsIntent.
     */
    fun updateDescription() {
        val userId = GlobalCompat.getMyUserId()
        val tablet = DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
        val onState: Int
        val offState: Int
        if (tablet) {
            onState = R.string.repair_mode_description_on_state_tablet
            offState = R.string.repair_mode_description_tablet
        } else {
            onState = R.string.repair_mode_description_on_state
            offState = R.string.repair_mode_description
        }
        // User 77 gets the on-state description
        val resId: Int = if (userId != 77) offState else {
            onState
        }
        val desc: String = this.context.getString(resId)
        itemState.description = desc
        itemState.isEnabled = refreshAvailability()
        i(itemState)
    }

}
