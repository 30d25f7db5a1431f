/*
 * Shows a test dialog that lists PowerUI battery alert scenarios in a fixed order. onCreate
 * inflates the shared list layout and fills it with BatteryEventScenario items, one of them added
 * only when a floating feature is on. It then wraps the items in a TestPowerListAdapter and shows
 * them in an AlertDialog with a cancel button. Row clicks go to DialogItemClickListener with code
 * 0.
 */
package com.samsung.android.sm.dev

import android.os.Bundle
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import app.scroll.AnchoredDialogActivity
import app.testmenu.BatteryEventScenario
import app.testmenu.DialogItemClickListener
import app.testmenu.TestPowerListAdapter
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.lool.R
import jalrilor.DialogClickHandler

class TestPowerUIAlertListDialog : AnchoredDialogActivity() {

    @JvmField val host: TestPowerUIAlertListDialog = this
    @JvmField var alertDialog: AlertDialog? = null
    @JvmField var listAdapter: TestPowerListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on a fresh instance, so the safe call does nothing then.
        alertDialog?.dismiss()
        val view = layoutInflater.inflate(R.layout.test_powerui_list, null)
        val listView = view.findViewById<ListView>(R.id.powerui_test_list)
        listView.setOnItemClickListener(DialogItemClickListener(this, 0))
        // Rows appear in insertion order, not in numeric order of the codes: 16 rows, or 17 with
        // the feature on.
        val items = ArrayList<Any>()
        items.add(BatteryEventScenario(this, 0))
        items.add(BatteryEventScenario(this, 11))
        items.add(BatteryEventScenario(this, 6))
        items.add(BatteryEventScenario(this, 5))
        items.add(BatteryEventScenario(this, 1))
        items.add(BatteryEventScenario(this, 8))
        items.add(BatteryEventScenario(this, 9))
        items.add(BatteryEventScenario(this, 10))
        items.add(BatteryEventScenario(this, 2))
        items.add(BatteryEventScenario(this, 3))
        items.add(BatteryEventScenario(this, 4))
        items.add(BatteryEventScenario(this, 12))
        // When true, scenario 7 goes between 12 and 13; otherwise it is left out.
        val pdhvEnabled = SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_PD_HV")
        if (pdhvEnabled) {
            items.add(BatteryEventScenario(this, 7))
        }
        items.add(BatteryEventScenario(this, 13))
        items.add(BatteryEventScenario(this, 14))
        items.add(BatteryEventScenario(this, 16))
        items.add(BatteryEventScenario(this, 15))
        // Keeping the adapter in a field lets code outside onCreate reach the same instance.
        this.listAdapter = TestPowerListAdapter(host, items)
        listView.setAdapter(this.listAdapter)
        val builder = AlertDialog.Builder(host)
        builder.setView(view)
        builder.setTitle("PowerUI Alert Test")
        builder.setNegativeButton(R.string.cancel, DialogClickHandler(10, this))
        // Storing the dialog allows the dismiss call at the top of onCreate to close it.
        this.alertDialog = builder.create()
        alertDialog?.show()
    }
}
