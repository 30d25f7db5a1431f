/*
 * Turns a global adaptive power saving setting on or off through a switch bar. onCreate gets the
 * view model and observes two of its live data streams: switch-state data, which decides whether a
 * blocking dialog message is pending, and mode data, which is mirrored into the switch. The view
 * model is also registered as a lifecycle observer. onCreateView then builds the switch bar from
 * the view model's current state. A user flip either shows the pending message and reverts the
 * switch, or writes the settings and records a dump entry and an analytics event.
 */
package app.powermode4

import app.logging2.SALogger
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SeslSwitchBar
import androidx.appcompat.widget.SeslToggleSwitch
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import app.compat.LocalCompat
import app.dialog.DialogClickListener
import app.settings.advanced.FlagLogger
import app.powermode3.PowerModeHandler
import app.powermode.viewmodel.AiPowerSavingViewModel

class AdaptivePowerSavingFragment : Fragment() , SeslSwitchBar.OnSwitchChangeListener , SeslToggleSwitch.OnBeforeCheckedChangeListener {
    /**
     * Set in onAttach and read with !! in onSwitchChanged, so onSwitchChanged relies on the
     * fragment already being attached.
     */
    private var context: Context? = null
    private var viewModel: AiPowerSavingViewModel? = null
    private var switchBar: SeslSwitchBar? = null
    /**
     * A non-empty value blocks every switch change. Null or empty lets changes through.
     */
    private var dialogMessage: String? = null
    private var screenId: String? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenId = getString(R.string.screenID_AdaptivePowerSaving)
        viewModel = ViewModelProvider(this)[AiPowerSavingViewModel::class.java]
        // Null emissions are ignored. When option 4 of the clear-data result factory is checked,
        // the fixed string replaces the pair's second value. Otherwise the second value is used as
        // is, and it may be empty, which allows changes.
        viewModel!!.switchStateLiveData.observe(this, Observer c@{
            if (it == null) return@c
            val isLimitAppsAndHomeScreenChecked = viewModel!!.powerModeController.clearDataResultFactory.isChecked(4)
            FlagLogger.logWithFlag("isLimitAppsAndHomeScreenChecked :", "AdvancedSettingsFragment", isLimitAppsAndHomeScreenChecked)
            dialogMessage = 
                if (isLimitAppsAndHomeScreenChecked) {
                    getString(R.string.cannot_use_adaptive_power_saving_with_limit_apps_and_home_screen)
                } else {
                    it.second
                }
        })
        viewModel!!.modeLiveData.observe(this, Observer {
            switchBar?.setChecked(it!!)
        })
        // Lets the view model receive this fragment's lifecycle events.
        this.lifecycle.addObserver(viewModel!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.adaptive_power_saving_fragment, container,false)
        SemLog.d("AdvancedSettingsFragment", "initSwitchBar")
        switchBar = rootView.findViewById<SeslSwitchBar>(R.id.adaptive_power_saving_switch_bar)?.apply {
            setEnabled(true)
            // The initial state is applied before the listener is added, so this setChecked is not
            // reported to onSwitchChanged.
            setChecked(viewModel!!.isPowerSavingOn)
            show()
            addOnSwitchChangeListener(this@AdaptivePowerSavingFragment)
            switch.setOnBeforeCheckedChangeListener(this@AdaptivePowerSavingFragment)
        }
        return rootView
    }

    override fun onSwitchChanged(switchCompat: SwitchCompat?, isChecked: Boolean) {
        Log.d("AdvancedSettingsFragment", "onSwitchChanged isChecked:$isChecked")
        // A pending message cancels the change. For example, turning the switch on shows the
        // dialog, then calls setChecked(false) and returns before any setting is written.
        if (!TextUtils.isEmpty(dialogMessage)) {
            SemLog.d("AdvancedSettingsFragment", "showDialog")
            AlertDialog.Builder(requireContext())
                    .setMessage(dialogMessage)
                    .setPositiveButton(R.string.ok, DialogClickListener(5))
                    .create().apply { seslSetBackgroundBlurEnabled(true) }.show()
            switchBar?.setChecked(!isChecked)
            return
        }

        val context = viewModel!!.getAppContext()
        if (isChecked) {
            // This check runs only when the switch is being turned on.
            LocalCompat.checkHcmManagerService(context)
        }
        // Stores 1 for on and 0 for off. dc_psm_manual_flag is reset to 0 on every accepted
        // change, in either direction.
        Settings.Global.putInt(context.contentResolver, "adaptive_power_saving_setting", if (isChecked) 1 else 0)
        Settings.Global.putInt(context.contentResolver, "dc_psm_manual_flag", 0)
        val applicationContext = this.context!!.applicationContext
        PowerModeHandler(applicationContext).insertDumpRecord("PowerModeSettingsActivity", "User changed the APS settings to $isChecked", System.currentTimeMillis())
        // Analytics value is 1L for on and 0L for off, under the screen ID read in onCreate.
        SALogger.insertEventLogWithValue(screenId, this.context!!.getString(R.string.eventID_Automation_AdaptivePowerSaving), if (isChecked) 1L else 0L)
    }

    /**
     * Returns false for every change. Blocked changes are instead reverted inside onSwitchChanged.
     */
    override fun onBeforeCheckedChanged(compatToggleSwitch: SeslToggleSwitch?, isChecked: Boolean): Boolean = false
}
