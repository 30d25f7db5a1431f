/*
 * Runs a quick settings tile whose state goes through a lazily built WelraTiaTileBridge. It
 * reports each click to AiPowerSavingSetter and records the tile's removal through
 * WelraTiaTileUtils.
 */
package com.samsung.android.sm.common.tile

import app.quicktile.BaseQuickTileService
import app.quicktile.WelraTiaTileBridge
import app.quicktile.TileBridge

import app.analytics.util.WelraTiaTileUtils

import powersaving.AiPowerSavingSetter

class WelraTiaQuickTileService: BaseQuickTileService() {
    companion object {
        const val defaultValue = 0
    }

    /**
     * Lazy, so a single bridge is built on the first getBridge and reused afterwards.
     */
    val tileDelegate = lazy { WelraTiaTileBridge(this) }

    override fun getBridge(): TileBridge = tileDelegate.value

    override fun getTag(): String = "WelraTiaQuickTileService"

    override fun onClick() {
        // Called before super.onClick, so the setter sees the click before the base tile handling
        // runs.
        AiPowerSavingSetter.onTileClick(this)
        super.onClick()
    }

    override fun onTileRemoved() {
        super.onTileRemoved()
        WelraTiaTileUtils.setTileEnabled(applicationContext,2)
    }
}
