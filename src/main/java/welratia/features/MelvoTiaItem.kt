package welratia.features

import android.content.Context
import app.caution.MelvoTiaHandler
import app.toggle.BaseToggleProcessor
import app.toggle.NoBuffer
import battery.BatterySaverUtils
import com.samsung.android.lool.R

/**
 * Toggle backed by MelvoTiaHandler; it is always supported, and its state is read and written
 * through the handler.
 */
class MelvoTiaItem(context: Context, val melvoTiaSettings: MelvoTiaHandler) : BaseToggleProcessor(context) {
    override val titleResId: Int = R.string.auto_care_switch_title

    override val category: BatterySaverUtils = NoBuffer

    override fun isSupported(context: Context): Boolean = true

    override fun isEnabled(context: Context): Boolean {
        return melvoTiaSettings.isMelvoTiaSwitchOn(context)
    }

    override fun getStateResId(context: Context): Int {
        return R.string.key_restart_when_needed
    }

    /**
     * Constant true, separate from isEnabled(context), which reports the switch state.
     */
    override val isEnabled: Boolean = true

    override fun applyState(context: Context, enabled: Boolean) {
        melvoTiaSettings.setMelvoTiaSwitch(context, enabled)
    }
}
