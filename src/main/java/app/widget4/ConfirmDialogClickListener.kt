package app.widget4

import android.content.DialogInterface

/** The buttons of the glance widget settings' confirm dialog: [which] 0 saves, 1 discards the changes. */
class ConfirmDialogClickListener(
    private val activity: GlanceSettingsBaseActivity,
    private val which: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, button: Int) {
        when (which) {
            0 -> activity.saveAndFinish()
            else -> activity.discardChanges()
        }
    }
}
