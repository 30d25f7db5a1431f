/*
 * Offers a toggle for showing the app on the apps screen. The title is picked on every read from
 * the icon helper's home-only mode, and the on state is read from AppLabelProvider. Applying a
 * change asks the helper to update the icon status; the requested value is not passed to it.
 */
package app.optimization

import android.content.Context
import com.samsung.android.lool.R
import anomaly.display.RangeUtils
import app.analytics.util.AppIconManager
import app.analytics.util.AppLabelProvider
import app.toggle.BaseToggleProcessor
import app.toggle.BatteryGroup

class AppScreenShortcutItem(context: Context) : BaseToggleProcessor(context) {

    private val appScreenHelper = AppIconManager(context)

    override val isAvailable = true
    override val status: RangeUtils = BatteryGroup.GENERAL

    override val titleResId: Int = 0

    /**
     * The chosen string is formatted with the app name as its argument, and it is rebuilt on each
     * access so a change of mode shows up.
     */
    override val title: String
        get() {
            val resId = if (appScreenHelper.isHomeOnlyMode) {
                R.string.add_app_to_home_screen
            } else {
                R.string.show_app_on_app_screen
            }
            return context.getString(resId, context.getString(R.string.app_name))
        }

    override fun isSupported(context: Context): Boolean = true

    override fun isEnabled(context: Context): Boolean = AppLabelProvider.isShownOnAppsScreen(context)

    override fun getCommandResId(context: Context): Int = R.string.key_settings_show_on_apps_screen

    override fun applyEnabled(context: Context, enabled: Boolean) {
        appScreenHelper.updateAppIconStatus()
    }
}
