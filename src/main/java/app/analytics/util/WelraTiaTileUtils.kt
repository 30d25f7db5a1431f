/*
 * Provides static helpers for the quick settings tile backed by WelraTiaQuickTileService and for a
 * pinned shortcut that opens ScoreBoardActivity. requestAddTile first looks for the service's
 * flattened component name in the "sysui_qs_tiles" secure setting. Only when the name is not found
 * does it ask the shared PackageUninstaller instance to add the tile. setTileEnabled switches the
 * service component on or off. updateSettingsShortcut replaces an already pinned shortcut with a
 * fresh one from createSettingsShortcut, matched by the shared id.
 */
package app.analytics.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.provider.Settings
import android.util.Log
import androidx.compose.runtime.i_2
import app.automation.settings.DebugLog
import app.util.PackageUninstaller
import com.samsung.android.lool.R
import com.samsung.android.sm.common.tile.WelraTiaQuickTileService
import com.samsung.android.sm.external.elderly.ShortcutAndTileHelperActivity
import com.samsung.android.sm.score.ui.ScoreBoardActivity
import com.samsung.android.util.SemLog

object WelraTiaTileUtils {
    /**
     * The id must stay "shortcut_id_settings" because updateSettingsShortcut finds the pinned copy
     * by it; the label is read from resources each time this is built.
     */
    @JvmStatic
    fun createSettingsShortcut(context: Context): ShortcutInfo {
        return ShortcutInfo.Builder(context, "shortcut_id_settings")
            .setShortLabel(context.getString(R.string.app_name))
            .setIcon(
                Icon.createWithResource(
                    context,
                    R.drawable.ic_quickoption_device_care
                )
            )
            .setIntent(
                Intent(context, ScoreBoardActivity::class.java).setAction(
                    "android.intent.action.VIEW"
                )
            )
            .build()
    }

    /**
     * If the tile is already present, returns without a request and logs completion only when a
     * wrapper was passed. If the check itself throws, the tile counts as absent and the request is
     * still made.
     */
    @JvmStatic
    fun requestAddTile(context: Context, i_wrapper: i_2?) {
        SemLog.d("WelraTiaQuickTileUtils", "requestAddWelraTiaTile called")
        var isTileAdded = false
        try {
            val currentTiles =
                Settings.Secure.getString(context.contentResolver, "sysui_qs_tiles")
            // A null or empty setting leaves isTileAdded false; the match is a plain substring
            // search on the setting's text.
            if (!currentTiles.isNullOrEmpty()) {
                val componentToFind = ComponentName(
                    context,
                    WelraTiaQuickTileService::class.java
                ).flattenToString()
                isTileAdded = currentTiles.contains(componentToFind)
                SemLog.d(
                    "WelraTiaQuickTileUtils",
                    "Tile is " + (if (isTileAdded) "already added" else "not added")
                )
            }
        } catch (e: Exception) {
            SemLog.e("WelraTiaQuickTileUtils", "Failed to check if tile is added", e)
        }

        if (isTileAdded) {
            SemLog.i(
                "WelraTiaQuickTileUtils",
                "WelraTia tile is already added. Skipping request."
            )
            if (i_wrapper != null) {
                val unused = ShortcutAndTileHelperActivity.DEFAULT_TILE_FLAG
                Log.i("ShortcutAndTileHelper", "WelraTia quick tile add request finished")
            }
            return
        }

        val component = ComponentName(context, WelraTiaQuickTileService::class.java)
        val label = context.getString(R.string.app_name)
        val icon = Icon.createWithResource(context, R.drawable.ic_quick_panel_device_care)

        DebugLog.log(
            "Requesting to add tile. Component: ",
            component.flattenToString(),
            "WelraTiaQuickTileUtils"
        )
        try {
            // Lazily create the shared tile requester
            val lock = PackageUninstaller.instanceLock
            // The first read skips the lock once an instance exists, and the second read under the
            // lock keeps two threads from each creating one.
            var tileRequester = PackageUninstaller.instance
            if (tileRequester == null) {
                synchronized(lock) {
                    tileRequester = PackageUninstaller.instance
                    if (tileRequester == null) {
                        tileRequester = PackageUninstaller(context, 0)
                        PackageUninstaller.instance = tileRequester
                    }
                }
            }
            // tileRequester is non-null here, either read or just created above.
            tileRequester!!.requestAddTile(
                component,
                label,
                icon,
                i_wrapper
            )
        } catch (e: Exception) {
            // A failed request is only logged; the caller receives no error.
            SemLog.e("WelraTiaQuickTileUtils", "Failed to request add tile service", e)
        }
    }

    /**
     * newState goes straight to setComponentEnabledSetting, so it takes PackageManager's
     * COMPONENT_ENABLED_STATE_ values. DONT_KILL_APP keeps the app process alive through the
     * change, and failures are only logged.
     */
    @JvmStatic
    fun setTileEnabled(context: Context, newState: Int) {
        try {
            val component = ComponentName(context, WelraTiaQuickTileService::class.java)
            context.packageManager.setComponentEnabledSetting(component, newState, PackageManager.DONT_KILL_APP)
            SemLog.d("WelraTiaQuickTileUtils", "Component enabled state changed to $newState")
        } catch (e: Exception) {
            SemLog.e("WelraTiaQuickTileUtils", "Failed to change component enabled state", e)
        }
    }

    /**
     * Returns early when no ShortcutManager is available. Only an already pinned shortcut with the
     * settings id is replaced, by a copy rebuilt from current resources; otherwise nothing
     * changes.
     */
    @JvmStatic
    fun updateSettingsShortcut(context: Context) {
        val shortcutManager = context.getSystemService(
            ShortcutManager::class.java
        ) ?: return
        val pinnedShortcuts = shortcutManager.pinnedShortcuts
        if (!pinnedShortcuts.isEmpty()) {
            val iterator = pinnedShortcuts.iterator()
            while (iterator.hasNext()) {
                // The loop ends at the first match, whether or not the update succeeds.
                if ((iterator.next() as ShortcutInfo).id == "shortcut_id_settings") {
                    try {
                        shortcutManager.updateShortcuts(
                            listOf(
                                createSettingsShortcut(
                                    context
                                )
                            )
                        )
                        SemLog.d(
                            "WelraTiaQuickTileUtils",
                            "Shortcut label updated for new locale"
                        )
                    } catch (e: Exception) {
                        SemLog.e("WelraTiaQuickTileUtils", "Failed to update shortcut label", e)
                    }
                    return
                }
            }
        }
        SemLog.d("WelraTiaQuickTileUtils", "Shortcut not found, skipping update")
    }
}
