package app.zalbemex

/**
 * Constants of the developer test menu's auto care items: the broadcasts it sends, its alarm,
 * request and notification ids, the reboot time override and the test flags it sets.
 */
object Const {
    /** The auto care caution broadcast; its "evt" and "type" extras name the event. */
    const val AUTO_CARE_CAUTION_ACTION = "com.samsung.android.sm.ACTION_AUTO_CARE_CAUTION"

    /** The kernel reboot broadcast; its "type" extra is the reboot type. */
    const val AUTO_CARE_REBOOT = "com.samsung.android.sm.ACTION_AUTO_CARE_REBOOT"

    /** The auto care notification broadcast, sent to this app only. */
    const val AUTO_CARE_REPORT = "com.samsung.android.sm.ACTION_AUTO_CARE_REPORT"

    /** Request id of the restart alarm and job. */
    const val JOB_RESTART_REQUEST_ID = 1

    /** Notification id of the long term reboot notification. */
    const val LONG_TERM_REBOOT_REQUEST_ID = 2

    /** Milliseconds in one second. */
    const val MILLISECOND = 1000L

    /** Notification tag of the auto optimization notifications. */
    const val NOTIFY_ID_AUTO_OPT = "auto_opt"

    /** The reboot time the test menu sets in place of the policy's; null when none is set. */
    @JvmStatic
    var PROPERTY_AUTO_SCPM_REBOOT_TIME: String? = null

    /** Whether component tracing was turned on from the test menu. */
    @JvmStatic
    var ctOnTest: Boolean = false
        private set

    /** Whether the low power mode notification may be shown again. */
    @JvmStatic
    var notifyLowPowerMode: Boolean = false
        private set

    @JvmStatic
    fun setCTOnTest(on: Boolean) {
        ctOnTest = on
    }

    @JvmStatic
    fun setNotifyLowPowerMode(notify: Boolean) {
        notifyLowPowerMode = notify
    }
}
