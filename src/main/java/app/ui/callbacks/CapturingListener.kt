/*
 * Bundles three captured values and a kind code behind several listener interfaces, and each
 * callback casts the values to the types it needs. Cancellation either runs a handler or cancels
 * an animation and signals completion. Inset handling forwards the bottom system-bar inset and
 * posts follow-up work on the list view. Preference clicks open number-picker dialogs for test
 * settings, and preference changes store a test-mode switch. The run and get callbacks pass the
 * captured values on to static helpers.
 */
package app.ui.callbacks

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationSet
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.CancellationSignal
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.picker.widget.SeslNumberPicker
import androidx.preference.Preference
import app.dispatch.TaskRunnable
import app.priridex.AppUtils
import app.powermode5.SettingsDialogClickListener
import app.testmenu.PowerModeTestMenu
import app.testmenu.PowerTestClickListener
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView
import com.samsung.android.sm.dev.DCPreference
import com.samsung.android.sm.dev.DCSeslSwitchPreferenceScreen
import com.samsung.scsp.common.PushConsumerManager
import com.samsung.scsp.error.FaultBarrier
import com.samsung.scsp.framework.core.decorator.AbstractDecorator
import suspicious.SuspiciousPrefs
import java.util.function.IntConsumer
import java.util.function.IntSupplier
import java.util.function.Supplier

/**
 * Holds up to three captured values for several listener interfaces.
 * Where one interface serves more than one use, [kind] selects the behaviour.
 */
class CapturingListener : CancellationSignal.OnCancelListener, FaultBarrier.ThrowableRunnable, FaultBarrier.ThrowableSupplier<Any?>, OnApplyWindowInsetsListener, Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    val first: Any?
    val second: Any?
    val third: Any?
    val kind: Int

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.first = first
        this.second = second
        this.third = third
        this.kind = kind
    }

    /**
     * The arguments are reordered: runnable becomes first, onCancel second and animationSet third,
     * matching the casts in onCancel. onCancel never reads kind.
     */
    constructor(runnable: Runnable?, animationSet: AnimationSet, onCancel: Runnable) : this(runnable, onCancel, animationSet, 0)

    /** The menu itself is not kept; only the values needed by [onPreferenceChange] are. */
    constructor(powerModeTestMenu: PowerModeTestMenu, appUtils: AppUtils, preferenceScreen: DCSeslSwitchPreferenceScreen, context: Context) : this(appUtils, preferenceScreen, context, 4)

    override fun onCancel() {
        val runnable = first as Runnable?
        val animationSet = third as AnimationSet
        val completion = second as Runnable
        // A non-null runnable replaces the default handling entirely; only without one is the
        // animation cancelled and completion run.
        if (runnable != null) {
            runnable.run()
        } else {
            animationSet.cancel()
            completion.run()
        }
    }

    override fun run() {
        // Forwards the three captured values, cast as shown, and does nothing else; a wrong type
        // in any slot fails with a cast exception here.
        PushConsumerManager.b(first as Supplier<*>, second as Array<String>, third as Bundle)
    }

    override fun get(): Any? {
        return AbstractDecorator.c(first as AbstractDecorator, second as String, third)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val setApplyInset = first as IntConsumer
        val recyclerView: View = second as RoundedCornerRecyclerView
        val after = third as IntSupplier
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        setApplyInset.accept(systemBars.bottom)
        // Posting defers the follow-up until the view's message queue reaches it, after this inset
        // dispatch. The insets are returned unchanged rather than consumed.
        recyclerView.post(TaskRunnable(19, recyclerView, after))
        return insets
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Kind 5 expects the menu, a context and a preference. Every other kind expects a context,
        // the suspicious-app prefs and a preference, in that order.
        when (kind) {
            5 -> {
                val powerModeTestMenu = first as PowerModeTestMenu
                val context = second as Context
                val pref = third as DCPreference
                val picker = SeslNumberPicker(context, null)
                picker.minValue = 0
                // The picker spans 0 to 100 and does not wrap, so scrolling stops at the ends. The
                // send listener receives the picker itself along with the preference.
                picker.maxValue = 100
                picker.descendantFocusability = 393216
                picker.wrapSelectorWheel = false
                val builder = AlertDialog.Builder(context)
                builder.setTitle("Put number")
                    .setMessage("Only 0 or 1 is valid")
                    .setView(picker)
                    .setPositiveButton("Send", PowerTestClickListener(powerModeTestMenu, context, picker, pref))
                val dialog = builder.create()
                dialog.show()
            }
            else -> {
                val context = first as Context
                val testPrefs = second as SuspiciousPrefs
                val pref = third as DCPreference
                val picker = SeslNumberPicker(context, null)
                picker.minValue = 0
                // This dialog caps the picker at 10 and passes kind 3 to its click listener.
                picker.maxValue = 10
                picker.descendantFocusability = 393216
                picker.wrapSelectorWheel = false
                val builder = AlertDialog.Builder(context)
                builder.setTitle("Put number")
                    .setView(picker)
                    .setPositiveButton("Set", SettingsDialogClickListener(testPrefs, picker, pref, 3))
                val dialog = builder.create()
                dialog.show()
            }
        }
        // Returning true marks the click as handled for every kind.
        return true
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val appUtils = first as AppUtils
        val preferenceScreen = second as DCSeslSwitchPreferenceScreen
        val context = third as Context
        // newValue must be a Boolean, as a switch preference supplies. The editor comes from
        // appUtils.source, and apply writes it in the background.
        val enabled = newValue as Boolean
        val edit = appUtils.source as SharedPreferences.Editor
        edit.putBoolean("psm_nudge_test_mode", enabled)
        edit.apply()
        PowerModeTestMenu.showPsmNudgeStatus(preferenceScreen, appUtils)
        val state: String = if (enabled) "ON" else "OFF"
        Toast.makeText(context, "PSM Nudge Test mode: $state", Toast.LENGTH_SHORT).show()
        // Returning true lets the preference keep the new value.
        return true
    }
}
