/*
 * Handles dialog button clicks by a type code fixed at construction: 0 only logs, 1 logs through
 * the turn-on dialog, 2 hands the click to the battery estimate dialog, and any other code
 * dismisses the dialog. The BaseDialog given to the secondary constructor is not kept.
 */
package jalrilor

import android.content.DialogInterface
import android.util.Log

import com.samsung.android.sm.battery.ui.info.BatteryEstimatedInfoDialog

import basedialog.BaseDialog

internal class JalriLorClickListener(val type: Int) : DialogInterface.OnClickListener {

    constructor(owner: BaseDialog, type: Int) : this(type)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                Log.d("JalriLorOnDialog", "Negative")
            }
            1 -> {
                JalriLorTurnOnDialog.logNegativeClick()
            }
            2 -> {
                BatteryEstimatedInfoDialog.onDismissClicked(dialog, which)
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
