/*
 * Hosts AdaptivePowerSavingFragment in R.id.contents under the adaptive power saving title. The
 * fragment is added only on a fresh start. One menu item sends the user up to the power mode
 * settings action.
 */
package com.samsung.android.sm.powermode.ui

import app.powermode4.AdaptivePowerSavingFragment
import android.os.Bundle
import android.view.MenuItem
import app.scroll.NestedScrollActivity
import com.samsung.android.lool.R
import app.format.createTransaction
import app.analytics.util.AppUtils

class AdaptivePowerSavingActivity : NestedScrollActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adaptive_power_saving_activity)
        setTitle(R.string.battery_mode_adaptive_power_saving_title)
        // On a restored instance the fragment manager already brings back the fragment, so adding
        // it again here would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = AdaptivePowerSavingFragment()
            val fragmentManager = supportFragmentManager
            val transaction = createTransaction(fragmentManager, fragmentManager)
            transaction.d(R.id.contents, fragment, AdaptivePowerSavingFragment::class.java.simpleName)
            transaction.h(false, true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // For this item the screen opens the power mode settings action and finishes, so it does
        // not stay behind that screen. All other items go to the superclass.
        if (item.itemId == 16908332) {
            AppUtils.startActivityNaviUp(this, "com.samsung.android.sm.ACTION_POWER_MODE_SETTINGS")
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
