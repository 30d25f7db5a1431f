/*
 * Shows a test dialog listing nine ChargingSimulationItem rows. It reuses the list layout of the
 * alert test dialog, but its click listener uses code 1 and its cancel handler uses code 11. The
 * adapter is set up the same way, and the dialog is built and shown at the end of onCreate.
 */
package com.samsung.android.sm.dev

import android.os.Bundle
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import app.scroll.AnchoredDialogActivity
import app.testmenu.ChargingSimulationItem
import app.testmenu.DialogItemClickListener
import app.testmenu.TestPowerListAdapter
import com.samsung.android.lool.R
import jalrilor.DialogClickHandler

class TestPowerUIChargingListDialog : AnchoredDialogActivity() {

    @JvmField val host: TestPowerUIChargingListDialog = this
    @JvmField var alertDialog: AlertDialog? = null
    @JvmField var listAdapter: TestPowerListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on a fresh instance, so nothing is dismissed then.
        alertDialog?.dismiss()
        val view = layoutInflater.inflate(R.layout.test_powerui_list, null)
        val listView = view.findViewById<ListView>(R.id.powerui_test_list)
        listView.setOnItemClickListener(DialogItemClickListener(this, 1))
        val items = ArrayList<Any>()
        // Rows follow insertion order: 1, 2, 0, 5, 3, 4, 6, 7, 8.
        items.add(ChargingSimulationItem(this, 1))
        items.add(ChargingSimulationItem(this, 2))
        items.add(ChargingSimulationItem(this, 0))
        items.add(ChargingSimulationItem(this, 5))
        items.add(ChargingSimulationItem(this, 3))
        items.add(ChargingSimulationItem(this, 4))
        items.add(ChargingSimulationItem(this, 6))
        items.add(ChargingSimulationItem(this, 7))
        items.add(ChargingSimulationItem(this, 8))
        this.listAdapter = TestPowerListAdapter(host, items)
        listView.setAdapter(this.listAdapter)
        val builder = AlertDialog.Builder(host)
        builder.setView(view)
        builder.setTitle("PowerUI Charging Test")
        builder.setNegativeButton(R.string.cancel, DialogClickHandler(11, this))
        this.alertDialog = builder.create()
        alertDialog?.show()
    }
}
