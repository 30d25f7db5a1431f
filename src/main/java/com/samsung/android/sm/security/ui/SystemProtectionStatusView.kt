package com.samsung.android.sm.security.ui

import android.content.Context
import android.os.PowerManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.q0_2
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog

/**
 * The system protection part of the security screen: its status text, and the restart button
 * that restarts the device so that system protection runs again.
 */
class SystemProtectionStatusView : View.OnClickListener {
    lateinit var fragment: q0_2
    lateinit var rootView: View
    var container: LinearLayout? = null
    var statusText: TextView? = null

    override fun onClick(view: View) {
        if (view.id == R.id.bt_system_protection_status_restart) {
            SemLog.i("InformationFragment", "restart for system protection")
            val powerManager = fragment.getSystemService(Context.POWER_SERVICE) as PowerManager
            powerManager.reboot(null)
        }
    }
}
