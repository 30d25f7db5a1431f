package com.samsung.android.sm.security.ui

import android.content.Context
import android.view.View
import antimalware.AntimalwareState

/**
 * The threats part of the security screen: it keeps the apps with threats and which of them an
 * uninstall removes (all but those the user unchecked).
 */
class UninstallSecurityView(
    @JvmField val context: Context,
    @JvmField val fragment: InformationFragment,
    @JvmField val rootView: View
) {
    @JvmField
    val malwareListModel = MalwareListModel()

    /** Takes the threats the antimalware module found. */
    fun updateThreatState(state: AntimalwareState) {
        malwareListModel.threats = ArrayList(state.threats)
        refresh()
    }

    /** Recomputes the uninstall list from the threats and the unchecked apps. */
    fun refresh() {
        val unchecked = malwareListModel.uncheckedPkgs ?: emptyList()
        malwareListModel.uninstallList = ArrayList(malwareListModel.threats.filter { it !in unchecked })
    }
}
