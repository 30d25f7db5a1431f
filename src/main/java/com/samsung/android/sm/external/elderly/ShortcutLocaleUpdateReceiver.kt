package com.samsung.android.sm.external.elderly

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.analytics.util.WelraTiaTileUtils
import com.samsung.android.util.SemLog

/**
 * Broadcast receiver that listens for system locale changes and updates the Device Care shortcut label.
 */
class ShortcutLocaleUpdateReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // Other actions return at once, so the label is refreshed only when the locale changes.
        if (intent.action != Intent.ACTION_LOCALE_CHANGED) return

        SemLog.d("ShortcutLocaleUpdate", "Locale changed, updating Device Care shortcut label")
        WelraTiaTileUtils.updateSettingsShortcut(context)
    }
}
