package com.samsung.android.sm.security.ui

import android.content.Intent
import com.samsung.android.util.SemLog

/**
 * An intent that asks to optimize security ("security optimize") starts a scan when protection
 * is on. The extra is removed, so the same intent does not start a second scan.
 */
class SecurityOptimizeIntentHandler(@JvmField val fragment: PanelShieldFragment) {
    fun handleIntent(intent: Intent?) {
        if (intent == null || !intent.getBooleanExtra(EXTRA_OPTIMIZE, false)) {
            return
        }
        if (fragment.eulaManager.isUsagePermitted()) {
            SemLog.d("PanelShieldFragment", "doExecute")
            val activity = fragment.activity
            activity?.startActivityForResult(Intent(activity, SecurityAnimScanActivity::class.java), 0)
        }
        intent.removeExtra(EXTRA_OPTIMIZE)
    }

    companion object {
        private const val EXTRA_OPTIMIZE = "security optimize"
    }
}
