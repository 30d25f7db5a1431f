/*
 * Relays security-provider calls. When an intent has the ACTION_SECURITY_PROVIDER_CALL action, the
 * nested intent in its fwdedIntent extra is wrapped in a Bundle and sent to the provider at
 * DeviceSecurityUris.bridgeUri. The nested intent's action serves as the method name.
 */
package com.samsung.android.sm.security.model.trigger

import android.content.Intent
import android.os.Bundle
import android.util.Log
import base.NamedIntentService
import app.devicesecurity.DeviceSecurityUris

class SecurityBridgeService : NamedIntentService("SecurityBridgeService") {
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            Log.i("SecurityBridgeService", "action : ${intent.action}")
            if ("com.samsung.android.sm.security.ACTION_SECURITY_PROVIDER_CALL".equals(intent.action)) {
                val forwardedIntent = intent.getParcelableExtra<Intent?>("fwdedIntent")
                val action = forwardedIntent?.action
                // A missing nested intent, or one without an action, is dropped with no call,
                // because the action is needed as the method name.
                if (action != null) {
                    val extras = Bundle().apply { putParcelable("fwdedIntent", forwardedIntent) }
                    val resolver = applicationContext.contentResolver
                    resolver.call(DeviceSecurityUris.bridgeUri, action, null as String?, extras)
                }
            }
        }
    }
}
