package app.zalbemex

/** Names of the power tips notification's preference file and of its keys. */
object PowerUiTipsNotificationUtils {
    /** The preference file of the tips notification (registered tips and their counts). */
    const val PREF_KEY_APP_NAME = "power_ui_tips_notification"

    /** Set to show the tips notification even when the no-RUT condition would hold it back. */
    const val PREF_KEY_IGNORE_NO_RUT_CONDITION = "ignore_no_rut_condition"
}
