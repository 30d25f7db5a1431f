/*
 * Opens no screen of its own. It builds a PendingIntent that starts ScoreBoardActivity marked as
 * coming from the widget, passes it with keyguard options to semSetPendingIntentAfterUnlock, and
 * then finishes at once.
 */
package com.samsung.android.sm.score.ui

import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import app.scroll.EdgeToEdgeActivity
import com.samsung.android.compat.semSetPendingIntentAfterUnlock

class WidgetLauncherActivity : EdgeToEdgeActivity() {
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        val intent = Intent(this, ScoreBoardActivity::class.java)
        intent.setPackage(applicationContext.packageName)
        intent.putExtra("fromWidget", true)
        // NEW_TASK together with CLEAR_TASK starts the score board as the root of a fresh task and
        // drops any activities already in it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val pendingIntent = PendingIntent.getActivity(
            applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The keyguard options travel as extras on a bare Intent, not in a Bundle.
        val bundle = Intent().apply {
            putExtra("showCoverToast", true)
            putExtra("ignoreKeyguardState", true)
            putExtra("afterKeyguardGone", true)
            putExtra("dismissIfInsecure", false)
        }
        val keyguardManager = applicationContext.getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        keyguardManager.semSetPendingIntentAfterUnlock(pendingIntent, bundle)
        finish()
    }
}
