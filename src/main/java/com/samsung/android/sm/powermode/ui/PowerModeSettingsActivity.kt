package com.samsung.android.sm.powermode.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.SeslSwitchBar
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import app.format.createTransaction
import app.powermode.viewmodel.PowerModeSettingViewModel
import app.powermode4.FunctionCallbackAdapter
import app.powermode4.PowerModeSettingsFragment
import app.powermode4.PowerModeSettingsObserver
import app.powermode4.PowerModeWelnetixIntentHandler
import app.scroll.NestedScrollActivity
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.common.utils.ActivityNavigationUtils
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView

/**
 * The power saving screen: a switch bar that turns power saving on and off (greyed while it may
 * not be changed) above the power saving settings. A request from the voice assistant carried by
 * the launching intent is carried out once the screen is up.
 */
class PowerModeSettingsActivity : NestedScrollActivity(), SeslSwitchBar.OnSwitchChangeListener {

    var viewModel: PowerModeSettingViewModel? = null

    var switchBar: SeslSwitchBar? = null

    val appBarLayout: AppBarLayout?
        get() = appBar

    val nestedScrollView: RoundedCornerNestedScrollView?
        get() = scrollView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.power_mode_settings_main_activity)
        setTitle(R.string.power_saving)
        val vm = ViewModelProvider(this).get(PowerModeSettingViewModel::class.java)
        viewModel = vm
        switchBar = findViewById(R.id.power_mode_switch_bar)
        switchBar?.addOnSwitchChangeListener(this)
        vm.liveData.observe(this, FunctionCallbackAdapter(PowerModeSettingsObserver(this, 0), 1))
        vm.enableStateLiveData.observe(this, FunctionCallbackAdapter(PowerModeSettingsObserver(this, 1), 1))
        lifecycle.addObserver(vm)
        // Added only on a fresh start; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val transaction = createTransaction(fragmentManager, fragmentManager)
            transaction.d(R.id.contents, PowerModeSettingsFragment(), PowerModeSettingsFragment::class.java.simpleName)
            transaction.h(false, true)
        }
        PowerModeWelnetixIntentHandler(intent, this).handleIntent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        PowerModeWelnetixIntentHandler(intent, this).handleIntent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item)
        }
        ActivityNavigationUtils.navigateUp(this)
        return true
    }

    override fun onSwitchChanged(switchCompat: SwitchCompat?, isChecked: Boolean) {
        if (modeState != isChecked) {
            viewModel?.setPowerSavingEnabled(isChecked)
        }
    }

    companion object {
        /** The request code this screen is started with for a result. */
        const val requestCode = 0

        /** Power saving as last shown on the switch bar. */
        @JvmStatic
        var modeState: Boolean? = null

        /** Shows whether power saving is on. */
        @JvmStatic
        fun updatePowerModeState(activity: PowerModeSettingsActivity, isOn: Boolean?) {
            modeState = isOn
            activity.switchBar?.setChecked(isOn == true)
        }
    }
}
