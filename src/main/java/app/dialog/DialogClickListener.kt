/*
 * Turns a dialog button click into an action chosen only by the variant given at construction.
 * Variants 0 and 1 read a constant from a ScpmAppIssue class and dismiss, 2 hands the dialog and
 * button to BatteryEstimatedInfoDialog, 3 and 4 only log, and every other value dismisses the
 * dialog.
 */
package app.dialog

import android.content.DialogInterface
import android.util.Log
import app.host.DialogOwner
import com.samsung.android.sm.battery.ui.info.BatteryEstimatedInfoDialog
import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActivity
import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueNoticeActivity
import jalrilor.JalriLorTurnOnDialog

class DialogClickListener(val variant: Int): DialogInterface.OnClickListener {

	// The owner is not kept; only the variant decides what a click does.
	constructor(owner: DialogOwner, variant: Int) : this(variant)

	override fun onClick(dialog: DialogInterface, which: Int) {
		// The which button index is used only by variant 2.
		when (variant) {
			0 -> {
				val tag = ScpmAppIssueActivity.DEFAULT_ISSUE_TYPE
				dialog.dismiss()
			}
			1 -> {
				val tag2 = ScpmAppIssueNoticeActivity.NOTICE_DEFAULT
				dialog.dismiss()
			}
			2 -> {
				BatteryEstimatedInfoDialog.onDismissClicked(dialog, which)
			}
			3 -> {
				Log.d("JalriLorOnDialog", "Negative")
			}
			4 -> {
				JalriLorTurnOnDialog.logNegativeClick()
			}
			5 -> {
				dialog.dismiss()
			}
			6 -> {
				dialog.dismiss()
			}
			7 -> {
				dialog.dismiss()
			}
			8 -> {
				dialog.dismiss()
			}
			9 -> {
				dialog.dismiss()
			}
			10 -> {
				dialog.dismiss()
			}
			11 -> {
				dialog.dismiss()
			}
			else -> {
				val d = dialog
				d.dismiss()
			}
		}
	}
}
