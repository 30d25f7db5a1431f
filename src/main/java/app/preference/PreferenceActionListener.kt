/*
 * Implements six unrelated callback interfaces in one class, driven by three untyped slots and a
 * kind number that the constructors fill. Each callback casts the slots to the types it expects,
 * so a listener must be built with the layout that matches the callback it is registered for.
 * Cancellation uses (Runnable, Runnable, AnimationSet), the preference change uses (SettingsPrefs,
 * switch screen, Context), window insets use (IntConsumer, RoundedCornerRecyclerView,
 * IntSupplier), and the click layouts are listed on onPreferenceClick. A slot of the wrong type
 * fails with ClassCastException when the callback runs, not at construction.
 */
package app.preference

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.CancellationSignal
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.picker.widget.SeslNumberPicker
import androidx.preference.Preference
import app.battery.SettingsPrefs
import app.zalbemex.ChargingTestPreference
import app.zalbemex.PowerModeTestMenu
import app.zalbemex.TestDialogClickListener
import app.dispatch.DispatchRunnable2
import app.powermode5.SettingsDialogClickListener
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
 * Shared callback holder; [kind] selects which dialog [onPreferenceClick] shows.
 */
public class PreferenceActionListener(
    @JvmField public val first: Any?,
    @JvmField public val second: Any?,
    @JvmField public val third: Any?,
    @JvmField public val kind: Int
) : CancellationSignal.OnCancelListener, FaultBarrier.ThrowableRunnable, FaultBarrier.ThrowableSupplier<Any?>,
    OnApplyWindowInsetsListener, Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * The order is swapped: the AnimationSet goes to the third slot and the second Runnable to the
     * second slot, which is the order onCancel reads them in.
     */
    public constructor(runnable: Runnable?, animationSet: AnimationSet?, runnable2: Runnable?) :
        this(runnable, runnable2, animationSet, 0)

    /**
     * Fills the slots as (SettingsPrefs, switch screen, Context) with kind 4, the layout
     * onPreferenceChange reads.
     */
    public constructor(
        powerModeTestMenu: PowerModeTestMenu?,
        settingsPrefs: SettingsPrefs?,
        dCSeslSwitchPreferenceScreen: DCSeslSwitchPreferenceScreen?,
        context: Context?
    ) : this(settingsPrefs, dCSeslSwitchPreferenceScreen, context, 4)

    /**
     * Kind 14 shows the auto restart day and time on the preference: the slots hold (context,
     * preference).
     */
    public constructor(kind: Int, context: Context?, preference: DCPreference?) :
        this(context, preference, null, kind)

    override fun run() {
        // The nullable casts let each slot be null, but a non-null slot of another type throws
        // ClassCastException.
        PushConsumerManager.b(first as Supplier<*>?, second as Array<String>?, third as Bundle?)
    }

    override fun onCancel() {
        // A non-null first Runnable replaces the other path completely. Otherwise the animation is
        // cancelled before the second Runnable runs, and both of those slots must be set.
        val runnable = first as Runnable?
        if (runnable != null) {
            runnable.run()
            return
        }
        (third as AnimationSet).cancel()
        (second as Runnable).run()
    }

    override fun get(): Any? {
        return AbstractDecorator.c(first as AbstractDecorator?, second as String?, third)
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val settingsPrefs = first as SettingsPrefs
        val dCSeslSwitchPreferenceScreen = second as DCSeslSwitchPreferenceScreen
        val context = third as Context
        val enabled = newValue as Boolean
        val editor = settingsPrefs.mEditor
        // apply() stores the flag in the background while the status refresh and toast follow at
        // once. Returning true lets the switch keep the new value, and newValue must be a Boolean.
        editor.putBoolean("psm_nudge_test_mode", enabled)
        editor.apply()
        PowerModeTestMenu.showNudgeTestStatus(dCSeslSwitchPreferenceScreen, settingsPrefs)
        Toast.makeText(context, "PSM Nudge Test mode: " + (if (enabled) "ON" else "OFF"), Toast.LENGTH_SHORT).show()
        return true
    }

    /**
     * The slot layout depends on kind. Kind 5 holds (PowerModeTestMenu, Context, DCPreference),
     * kind 14 (Context, DCPreference). Every other kind holds (Context, SuspiciousPrefs, DCPreference).
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            5 -> {
                val powerModeTestMenu = first as PowerModeTestMenu
                val context = second as Context
                val dCPreference = third as DCPreference
                val seslNumberPicker = SeslNumberPicker(context, null)
                seslNumberPicker.setMinValue(0)
                seslNumberPicker.setMaxValue(100)
                // Blocking descendant focus stops the picker's text field from taking focus, so
                // the value is chosen by scrolling. With wrapping off, 100 does not roll over to
                // 0.
                seslNumberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
                seslNumberPicker.setWrapSelectorWheel(false)
                val builder = AlertDialog.Builder(context)
                builder.setTitle("Put number").setMessage("Only 0 or 1 is valid").setView(seslNumberPicker)
                    .setPositiveButton("Send", TestDialogClickListener(powerModeTestMenu, context, seslNumberPicker, dCPreference))
                builder.create().show()
            }
            // Kind 14 hands the click to a ChargingTestPreference built from the first two slots;
            // the third slot is ignored.
            14 -> ChargingTestPreference(first as Context, second as DCPreference).m(preference)
            else -> {
                val context2 = first as Context
                val prefs = second as SuspiciousPrefs
                val dCPreference2 = third as DCPreference
                val seslNumberPicker2 = SeslNumberPicker(context2, null)
                seslNumberPicker2.setMinValue(0)
                // Here the range is 0 to 10, and the listener gets kind 2 along with the prefs and
                // the preference.
                seslNumberPicker2.setMaxValue(10)
                seslNumberPicker2.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
                seslNumberPicker2.setWrapSelectorWheel(false)
                val builder2 = AlertDialog.Builder(context2)
                builder2.setTitle("Put number").setView(seslNumberPicker2)
                    .setPositiveButton("Set", SettingsDialogClickListener(prefs, seslNumberPicker2, dCPreference2, 2))
                builder2.create().show()
            }
        }
        return true
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val bottomConsumer = first as IntConsumer
        val roundedCornerRecyclerView: View = second as RoundedCornerRecyclerView
        val intSupplier = third as IntSupplier
        val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        // Only the bottom system-bar inset is reported; for example, a 48 px navigation bar gives
        // 48.
        bottomConsumer.accept(insets.bottom)
        // The follow-up work is posted to the view's queue, so it runs after this insets pass
        // instead of inside it.
        roundedCornerRecyclerView.post(DispatchRunnable2(19, roundedCornerRecyclerView, intSupplier))
        // The insets are returned unchanged, so they still reach child views.
        return windowInsetsCompat
    }
}
