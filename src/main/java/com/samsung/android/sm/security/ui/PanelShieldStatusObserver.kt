package com.samsung.android.sm.security.ui

import androidx.lifecycle.Observer

/** Redraws the security panel's status each time the security state is published. */
class PanelShieldStatusObserver(@JvmField val fragment: PanelShieldFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        PanelShieldFragment.updateSecurityStatus(fragment)
    }
}
