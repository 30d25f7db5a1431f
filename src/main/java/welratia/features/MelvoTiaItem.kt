/*
 * Connects the auto care switch to the toggle framework: its title comes from
 * auto_care_switch_title, its command key from key_restart_when_needed, and its status is an
 * ImmediateTask.
 */
package welratia.features

import android.content.Context
import app.caution.MelvoTiaHandler
import app.toggle.BaseToggleProcessor
import anomaly.display.RangeUtils
import app.toggle.ImmediateTask
import com.samsung.android.lool.R

/**
 * Toggle backed by MelvoTiaHandler; it is always supported, and its state is read and written
 * through the handler.
 */
class MelvoTiaItem(context: Context, val melvoTiaSettings: MelvoTiaHandler) : BaseToggleProcessor(context) {
    override fun getTitleResId(): Int = R.string.auto_care_switch_title

    override fun getStatus(): RangeUtils = ImmediateTask()

    override fun isSupported(context: Context): Boolean = true

    override fun isEnabled(context: Context): Boolean {
        return MelvoTiaHandler.isMelvoTiaSwitchOn(context)
    }

    override fun getCommandResId(context: Context): Int {
        return R.string.key_restart_when_needed
    }

    override fun isAvailable(): Boolean = true

    /**
     * Writes the switch through MelvoTiaHandler's static setter, which is the same state that
     * isEnabled reads back.
     */
    override fun applyEnabled(context: Context, enabled: Boolean) {
        MelvoTiaHandler.setMelvoTiaSwitch(context, enabled)
    }
}
