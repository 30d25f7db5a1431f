/*
 * Starts SaLogPrinterService after checking overlay permission, and finishes itself on both paths
 * so no screen of its own stays open.
 */
package com.samsung.android.sm.dev.salog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.support.SaIdNameResolver
import com.samsung.android.sm.core.samsunganalytics.salog.SaLogPrinterService
import app.glance2.GlanceHelper

class ShowSaLogsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without permission, this sends the user to the settings page for this package; the
        // activity must be opened again afterwards.
        if (!Settings.canDrawOverlays(this)) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
            startActivity(intent)
            Toast.makeText(this, "Allow overlay permission and open Show SA Logs again", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        val appContext = applicationContext

        // The context is set and the names are loaded before ready becomes true, and all three
        // happen before the service starts.
        GlanceHelper.appContext = appContext.applicationContext
        SaIdNameResolver.loadIdNames(appContext)
        GlanceHelper.ready = true

        appContext.startService(Intent(appContext, SaLogPrinterService::class.java))
        Toast.makeText(this, "SA Live Log started", Toast.LENGTH_SHORT).show()
        finish()
    }
}
