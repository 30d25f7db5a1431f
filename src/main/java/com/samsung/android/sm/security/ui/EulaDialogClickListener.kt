package com.samsung.android.sm.security.ui

import android.content.DialogInterface

/** The buttons of the turn-on-protection prompt: kind 0 cancels it, kind 1 turns protection on. */
class EulaDialogClickListener(@JvmField val fragment: PanelShieldFragment, @JvmField val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 1) {
            fragment.activateProtection()
        }
        dialog?.dismiss()
        fragment.dialog = null
    }
}
