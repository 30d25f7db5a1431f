/*
 * Shows the Power saving settings dialog for a routine action and returns the user's choice as
 * routine parameter values instead of applying it. onCreate builds an MpsmSettings holding
 * power-mode items keyed by number, reads "toggle_value" and "config_value" from the intent, and
 * inflates one of two layouts, depending on GlanceHelper.isSeslAtLeast170500. The newer layout has
 * a switch plus a Standard/Maximum radio group; the older one has only an On/Off radio group.
 * saveSettings later reads whichever views were inflated, sends a ConfigurationResult and finishes
 * the activity.
 */
package com.samsung.android.sm.routine.v3.actions.ui

import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import app.glance2.GlanceHelper
import app.powermode.AdaptiveChargeReceiver
import app.powermode.AodItem
import app.powermode.AppPowerCheckItem
import app.powermode.AppUsageCheckItem
import app.powermode.AutoBrightnessHandler
import app.powermode.BackgroundAppHandler
import app.powermode.CoverRefreshRateItem
import app.powermode.CpuLimitItem
import app.powermode.DeviceProtectionCheckItem
import app.powermode.DisplayHandler
import app.powermode.ExtremeBatteryToggle
import app.powermode.ItemSetCollection
import app.powermode.MpsmSettings
import app.powermode.PowerModeItemM
import app.powermode.PowerModeItemO
import app.powermode.RefreshRateToggle
import app.scroll.AnchoredDialogActivity
import com.samsung.android.lool.R
import com.samsung.android.sdk.routines.v3.data.ConfigurationResult
import com.samsung.android.sdk.routines.v3.data.ParameterValues
import jalrilor.DialogClickHandler
import com.samsung.android.sm.security.ui.ProtectionConfirmClickListener
import com.samsung.android.util.SemLog
import debug.test.TestPreferenceHandler
import ui.dialog.listener.DialogCancelListener
import listener.CheckedChangeListener

class RoutinePowerSavingConfigActivity : AnchoredDialogActivity() {
    @JvmField
    var contentView: View? = null
    /**
     * Assigned only when the newer layout is inflated; reading it after the older layout throws
     * UninitializedPropertyAccessException.
     */
    lateinit var switchView: SwitchCompat
    lateinit var switchStatusText: TextView
    var modeRadioGroup: RadioGroup? = null
    var onOffRadioGroup: RadioGroup? = null
    lateinit var powerMode: MpsmSettings
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Log.d("RoutinePowerSavingConfigActivity", "onCreate()")
        val mpsmSettings = MpsmSettings()
        mpsmSettings.mode = "1"
        mpsmSettings.activity = this
        // Key 12 (ExtremeBatteryToggle) and key 4 (AdaptiveChargeReceiver) are queried through
        // itemSetCollection below; the other keys are only handed to the collection and the
        // DisplayHandler.
        val sparseArray = SparseArray<Any?>()
        sparseArray.put(8, AppUsageCheckItem(this, 0))
        sparseArray.put(1, CpuLimitItem(this))
        sparseArray.put(2, AodItem(this))
        sparseArray.put(3, AppPowerCheckItem(this))
        sparseArray.put(5, AppUsageCheckItem(this, 1))
        sparseArray.put(6, RefreshRateToggle(this))
        sparseArray.put(7, CoverRefreshRateItem(this))
        sparseArray.put(4, AdaptiveChargeReceiver(this))
        sparseArray.put(12, ExtremeBatteryToggle(this))
        sparseArray.put(0, AutoBrightnessHandler(this))
        sparseArray.put(10, DeviceProtectionCheckItem(this))
        sparseArray.put(11, BackgroundAppHandler(this))
        sparseArray.put(14, PowerModeItemM(this))
        sparseArray.put(15, PowerModeItemO(this))
        mpsmSettings.items = sparseArray
        val testPreferenceHandler = TestPreferenceHandler()
        testPreferenceHandler.context = this
        mpsmSettings.preferenceHandler = testPreferenceHandler
        mpsmSettings.mode = "5"
        mpsmSettings.itemSetCollection = ItemSetCollection(sparseArray)
        mpsmSettings.displayHandler = DisplayHandler(this, sparseArray)
        powerMode = mpsmSettings
        // Parameters saved earlier by the routine arrive in the launching intent; missing keys
        // fall back to the defaults given below.
        val fromIntent = ParameterValues.fromIntent(getIntent())
        val seslAtLeast170500 = GlanceHelper.isSeslAtLeast170500()
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_routine_power_saving_content, null)
        if (seslAtLeast170500) {
            // Switch with a Standard / Maximum mode choice
            contentView = dialogView.findViewById<ViewStub>(R.id.stub_radio_modes_v85).inflate()
            switchView = contentView!!.findViewById(R.id.switch_power_saving)
            switchStatusText = contentView!!.findViewById(R.id.switch_status_text)
            modeRadioGroup = contentView!!.findViewById(R.id.radio_group_modes)
            // With no saved toggle_value the switch starts on.
            val booleanValue = fromIntent.getBoolean("toggle_value", true)
            switchView.setChecked(booleanValue)
            switchStatusText.setText(
                getString(if (booleanValue) R.string.on else R.string.off)
            )
            switchView.setOnCheckedChangeListener(CheckedChangeListener(0, this))
            // While the switch is off, the mode group is dimmed to 40% and every view in it is
            // disabled, so no mode can be picked.
            modeRadioGroup?.setAlpha((if (booleanValue) 1.0f else 0.4f))
            setViewTreeEnabled(modeRadioGroup, booleanValue)
            // If the state of item 12 can't be read, Standard is chosen.
            val extremeBatteryEnabled = try {
                powerMode.itemSetCollection.isEnabled(12)
            } catch (e: Exception) {
                SemLog.w(
                    "RoutinePowerSavingConfigActivity",
                    "Failed to read EXTREME_BATTERY_SAVER state, default to Standard",
                    e
                )
                false
            }
            val configValue = fromIntent.getString("config_value", "")
            var useMaximum: Boolean
            // A saved "Maximum" checks radio_maximum, and any other non-empty value checks
            // radio_standard. An empty value follows the current state of item 12, e.g. enabled
            // gives Maximum.
            useMaximum = if (configValue.length > 0) {
                configValue == "Maximum"
            } else {
                extremeBatteryEnabled
            }
            modeRadioGroup?.check(
                if (useMaximum) R.id.radio_maximum else R.id.radio_standard
            )
        } else {
            // Plain on / off choice
            val onOffView = dialogView.findViewById<ViewStub>(R.id.stub_radio_onoff_v80).inflate()
            onOffRadioGroup = onOffView.findViewById(R.id.radio_group_onoff)
            // Defaults to On when the routine has no saved value.
            val booleanValue = fromIntent.getBoolean("toggle_value", true)
            onOffRadioGroup?.check(
                if (booleanValue) R.id.radio_on else R.id.radio_off
            )
            val descriptionText =
                onOffView.findViewById<TextView>(R.id.power_saving_routine_description)
            var visibility = View.GONE
            // The description line appears only when item 4 reports enabled.
            if (powerMode.itemSetCollection.isEnabled(4)) {
                visibility = View.VISIBLE
            }
            descriptionText.visibility = visibility
        }
        // The confirm listener receives the same layout flag that chose the views above.
        val build = AlertDialog.Builder(this)
            .setTitle(R.string.power_saving)
            .setView(dialogView)
            .setPositiveButton(
                R.string.sb_detail_done,
                ProtectionConfirmClickListener(this, seslAtLeast170500, 1)
            )
            .setNegativeButton(
                R.string.cancel,
                DialogClickHandler(5, this)
            )
            .setOnCancelListener(
                DialogCancelListener(
                    4,
                    this
                )
            )
            .create()
        build.seslSetBackgroundBlurEnabled(true)
        applyAnchorFromIntent(build)
        build.show()
    }

    companion object {
        /** The value a routine parameter has when none was given. */
        const val NO_VALUE = 0

        @JvmField
        val classInitMarker = 0

        // Values are only stored in the routine result; nothing is applied here.
        @JvmStatic
        fun saveSettings(
            powerSavingConfigActivity: RoutinePowerSavingConfigActivity,
            newAPI: Boolean
        ) {
            val builder = ParameterValues.newInstance()
            // newAPI must match the layout onCreate inflated: true reads switchView, false reads
            // onOffRadioGroup.
            if (newAPI) {
                val isChecked = powerSavingConfigActivity.switchView.isChecked
                builder.put("toggle_value", isChecked)
                val modeRadioGroup = powerSavingConfigActivity.modeRadioGroup
                // config_value is written only when the mode group exists; otherwise only
                // toggle_value is returned.
                if (modeRadioGroup != null) {
                    val checkedId = modeRadioGroup.getCheckedRadioButtonId()
                    val isMaximum = R.id.radio_maximum == checkedId
                    builder.put("config_value", if (isMaximum) "Maximum" else "Standard")
                    SemLog.d("RoutinePowerSavingConfigActivity", "Saving EXTREME_BATTERY_SAVER setting: $isMaximum (not applying immediately)")
                }
                SemLog.d("RoutinePowerSavingConfigActivity", "Saving PowerMode setting: $isChecked (not applying immediately)")
            } else {
                // With no On/Off group, the value counts as radio_on, so toggle_value becomes
                // true.
                val checkedId = powerSavingConfigActivity.onOffRadioGroup?.getCheckedRadioButtonId() ?: R.id.radio_on
                val isOn = R.id.radio_on == checkedId
                builder.put("toggle_value", isOn)
                SemLog.d(
                    "RoutinePowerSavingConfigActivity",
                    "Saving PowerMode setting: $isOn (OneUI 8.0, not applying immediately)"
                )
            }
            // The result is sent before finish(), so the caller receives it when the activity
            // closes.
            ConfigurationResult.Builder()
                .setParameterValues(builder)
                .build()
                .sendActivityResult(powerSavingConfigActivity)
            powerSavingConfigActivity.finish()
        }

        @JvmStatic
        fun setViewTreeEnabled(view: View?, isEnabled: Boolean) {
            // Sets the flag on the view, then recurses into each child, so a group holding a
            // LinearLayout with two buttons updates all four views; a null view ends that branch.
            if (view != null) {
                view.isEnabled = isEnabled
                if (view is ViewGroup) {
                    for (i in 0 until view.childCount) {
                        setViewTreeEnabled(view.getChildAt(i), isEnabled)
                    }
                }
            }
        }
    }
}
