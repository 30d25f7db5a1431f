/*
 * Manages this app's quick-settings tile and its pinned launcher shortcut. The shortcut built by
 * createSettingsShortcut uses the id that updateShortcutLabel looks for among pinned shortcuts. It
 * rebuilds that shortcut so its label follows the current locale. requestAddWelraTiaTile skips the
 * request when the tile already appears in the system tile list, and otherwise sends it through
 * the shared tile-mode PackageUninstaller. setTileComponentEnabled switches the tile service
 * component on or off.
 */
package app.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.provider.Settings
import android.util.Log
import app.settings.advanced.TextLogger
import com.samsung.android.lool.R
import com.samsung.android.sm.common.tile.WelraTiaQuickTileService
import com.samsung.android.sm.external.elderly.ShortcutAndTileHelperActivity
import com.samsung.android.sm.score.ui.ScoreBoardActivity
import com.samsung.android.util.SemLog

object WelraTiaQuickTileUtils {
    /**
     * context must be non-null. Label and icon are read from resources at call time, so a rebuilt
     * shortcut picks up the current language.
     */
    fun createSettingsShortcut(context: Context?): ShortcutInfo {
        val shortcutLabel = context!!.getString(R.string.app_name)
        val condLabel = Icon.createWithResource(context, R.drawable.ic_quickoption_device_care)
        val shortcutIntent = Intent(context, ScoreBoardActivity::class.java)
        shortcutIntent.action = "android.intent.action.VIEW"
        return ShortcutInfo.Builder(context, "shortcut_id_settings")
            .setShortLabel(shortcutLabel)
            .setIcon(condLabel)
            .setIntent(shortcutIntent)
            .build()
    }

    fun requestAddWelraTiaTile(context: Context?, callback: androidx.compose.runtime.i_2?) {
        SemLog.d("WelraTiaQuickTileUtils", "requestAddWelraTiaTile called")
        // True only when the sysui_qs_tiles secure setting contains the tile service's flattened
        // component name. A null or empty setting, or any exception, yields false, so the request
        // still goes ahead.
        val isAdded = try {
            val currentTiles = Settings.Secure.getString(context!!.contentResolver, "sysui_qs_tiles")
            if (currentTiles != null && currentTiles.isNotEmpty()) {
                val newTile = ComponentName(context, WelraTiaQuickTileService::class.java).flattenToString()
                val alreadyHas = currentTiles.contains(newTile)
                SemLog.d("WelraTiaQuickTileUtils", "Tile is ${if (alreadyHas) "already added" else "not added"}")
                alreadyHas
            } else {
                false
            }
        } catch (e: Exception) {
            SemLog.e("WelraTiaQuickTileUtils", "Failed to check if tile is added", e)
            false
        }

        if (isAdded) {
            SemLog.i("WelraTiaQuickTileUtils", "WelraTia tile is already added. Skipping request.")
            if (callback != null) {
                ShortcutAndTileHelperActivity.DEFAULT_TILE_FLAG
                Log.i("ShortcutAndTileHelper", "WelraTia quick tile add request finished")
            }
            return
        }

        val serviceInfo = ComponentName(context!!, WelraTiaQuickTileService::class.java)
        val sharedLabel = context.getString(R.string.app_name)
        val tileIcon = Icon.createWithResource(context, R.drawable.ic_quick_panel_device_care)
        TextLogger.logWithText("Requesting to add tile. Component: ", serviceInfo.flattenToString(), "WelraTiaQuickTileUtils")
        try {
            // Double-checked locking creates one shared instance with kind 0, the tile mode whose
            // holder is the StatusBarManager. The first caller's application context is kept for
            // all later calls.
            val wrapperInstance = PackageUninstaller.instance
                ?: synchronized(PackageUninstaller.instanceLock) {
                    PackageUninstaller.instance ?: PackageUninstaller(context, 0).also {
                        PackageUninstaller.instance = it
                    }
                }
            wrapperInstance.requestAddTile(serviceInfo, sharedLabel, tileIcon, callback)
        } catch (e: Exception) {
            SemLog.e("WelraTiaQuickTileUtils", "Failed to request add tile service", e)
        }
    }

    /**
     * enable goes straight to setComponentEnabledSetting as the component state, for example 1 for
     * enabled or 2 for disabled. DONT_KILL_APP keeps the app's process running through the change.
     */
    fun setTileComponentEnabled(context: Context?, enable: Int) {
        try {
            val tileComponent = ComponentName(context!!, WelraTiaQuickTileService::class.java)
            val pm = context.packageManager
            pm.setComponentEnabledSetting(tileComponent, enable, PackageManager.DONT_KILL_APP)
            SemLog.d("WelraTiaQuickTileUtils", "Component enabled state changed to $enable")
        } catch (e: Exception) {
            SemLog.e("WelraTiaQuickTileUtils", "Failed to change component enabled state", e)
        }
    }

    fun updateShortcutLabel(context: Context?) {
        // Returns quietly when no ShortcutManager is available.
        val shortcutManager = context!!.getSystemService(ShortcutManager::class.java) ?: return
        val pinnedShortcuts = shortcutManager.pinnedShortcuts
        val pinnedShortcutCount = pinnedShortcuts.isNotEmpty()
        var shouldIterate = false

        if (pinnedShortcutCount) {
            // Sets the flag when any pinned shortcut has the settings shortcut id; a later
            // duplicate match changes nothing.
            for (shortcutInfo in pinnedShortcuts) {
                if (shortcutInfo.id == "shortcut_id_settings") {
                    shouldIterate = true
                }
            }
        }

        if (shouldIterate) {
            try {
                // updateShortcuts only changes existing shortcuts with the same id, so the pinned
                // entry keeps its place and takes the rebuilt label and icon.
                shortcutManager.updateShortcuts(listOf(createSettingsShortcut(context)))
                SemLog.d("WelraTiaQuickTileUtils", "Shortcut label updated for new locale")
            } catch (e: Exception) {
                SemLog.e("WelraTiaQuickTileUtils", "Failed to update shortcut label", e)
            }
        } else {
            SemLog.d("WelraTiaQuickTileUtils", "Shortcut not found, skipping update")
        }
    }
}
