/*
 * Handles a deep link: it checks that the intent carries a URI, checks support, then passes the
 * toggle intent to DeepLinkBridge. Every path ends with finish(), and the URI's content is never
 * read.
 */
package com.samsung.android.sm.external.deeplinks

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import app.deeplink.handler.DeepLinkBridge
import app.scroll.AnchoredDialogActivity
import app.pritaren.createToggleIntent
import app.pritaren.getDisableMessage
import app.pritaren.isPritaRenSupported

class MaintenanceModeDeepLinkActivity : AnchoredDialogActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = getIntent()
        // Only the presence of data is checked.
        if (intent?.data == null) {
            Log.w("DC.DL.Bridge", "empty uri")
            finish()
            return
        }

        val appContext = applicationContext
        if (!isPritaRenSupported(appContext)) {
            // The application context is used because the activity finishes right after showing
            // the toast.
            Toast.makeText(
                appContext,
                getDisableMessage(appContext),
                Toast.LENGTH_LONG
            ).show()
            finish()
            return
        }

        val pritaRenIntent = createToggleIntent()
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as applicationContext.
        pritaRenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            DeepLinkBridge.startIntent(applicationContext, pritaRenIntent)
        } catch (e: Exception) {
            // A failed launch is only logged, and the activity still finishes.
            Log.w("DC.DL.Bridge", "err", e)
        }
        finish()
    }
}
