/*
 * Settings toggle whose state comes from PkgUtils.isAppIconEnabled and whose title depends on
 * LauncherHomeChecker's home-only mode.
 */
package welratia.features

import android.content.Context
import app.toggle.BaseToggleProcessor
import anomaly.display.RangeUtils
import app.toggle.ImmediateTask
import app.util.LauncherHomeChecker
import app.util.PkgUtils
import com.samsung.android.lool.R

class AppShortcutItem(context: Context) : BaseToggleProcessor(context) {
    val shortcutHelper = LauncherHomeChecker(context)
    override fun getStatus(): RangeUtils = ImmediateTask()

    override fun getTitleResId(): Int = 0

    override fun isSupported(context: Context): Boolean = true

    override fun isEnabled(context: Context): Boolean {
        return PkgUtils.isAppIconEnabled(context)
    }

    override fun isAvailable(): Boolean = true

    /**
     * Chooses one of two string resources based on isHomeOnlyMode and passes the app name as the
     * format argument; getTitleResId returns 0, while the title text comes from here.
     */
    override fun getTitle(): String =
        context.getString(
            if (shortcutHelper.isHomeOnlyMode()) {
                R.string.add_app_to_home_screen
            } else {
                R.string.show_app_on_app_screen
            },
            context.getString(R.string.app_name)
        )

    override fun getCommandResId(context: Context): Int {
        return R.string.key_settings_show_on_apps_screen
    }

    /**
     * Delegates to shortcutHelper.updateAppIconStatus to change the icon state.
     */
    override fun applyEnabled(context: Context, enabled: Boolean) {
        shortcutHelper.updateAppIconStatus()
    }
}
