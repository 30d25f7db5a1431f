/*
 * Backs the auto care switch toggle with one boolean under key_auto_care_switch. The value is read
 * from the pref_auto_care preferences, where it defaults to false, and it is written through
 * DefaultFilter.
 */
package app.optimization

import android.content.Context
import melvotia.DefaultFilter
import com.samsung.android.lool.R
import anomaly.display.RangeUtils
import app.toggle.BaseToggleProcessor
import app.toggle.BatteryGroup

class MelvoTiaSwitchItem(context: Context, private val melvoTia: DefaultFilter) : BaseToggleProcessor(context) {

    override val titleResId: Int = R.string.auto_care_switch_title
    override val isAvailable: Boolean = true
    override val status: RangeUtils = BatteryGroup.GENERAL

    override fun isSupported(context: Context) = true

    override fun isEnabled(context: Context): Boolean {
        return context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE)
            .getBoolean("key_auto_care_switch", false)
    }

    override fun getCommandResId(context: Context) = R.string.key_restart_when_needed

    override fun applyEnabled(context: Context, enabled: Boolean) {
        DefaultFilter.putBoolean(context, "key_auto_care_switch", enabled)

        // Also records that the switch has been changed at least once. Because the marker is read
        // first, it is written only while it is still false.
        val prefs = context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE)
        if (!prefs.getBoolean("key_auto_care_have_ever_changed_state", false)) {
            DefaultFilter.putBoolean(context, "key_auto_care_have_ever_changed_state", true)
        }
    }
}
