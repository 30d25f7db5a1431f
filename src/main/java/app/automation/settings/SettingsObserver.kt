package app.automation.settings

import android.database.ContentObserver
import android.os.Handler
import app.analytics.util.RebootUtils

/** Keeps the auto reset switch of the advanced settings in line with the silent auto reset setting. */
class SettingsObserver(private val fragment: AdvancedSettingsFragment, handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        fragment.autoResetPref?.O(RebootUtils.isSilentAutoResetEnabled(fragment.autoResetManager.context))
    }
}
