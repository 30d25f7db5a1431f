package com.samsung.android.sm.security.ui

import androidx.lifecycle.Observer
import antimalware.ModuleState

/** Hands each published module state to the security screen. */
class InformationFragmentObserver(@JvmField val fragment: InformationFragment) : Observer<ModuleState> {
    override fun onChanged(value: ModuleState) {
        InformationFragment.updateSecurityInfo(fragment, value)
    }
}
