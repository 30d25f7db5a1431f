package welratia.features

import android.content.Context
import app.toggle.BaseToggleProcessor
import app.toggle.NoBuffer
import app.util.AppShortcutHelper
import app.util.PkgUtils
import battery.BatterySaverUtils
import com.samsung.android.lool.R

class AppShortcutItem(context: Context) : BaseToggleProcessor(context) {
    val shortcutHelper = AppShortcutHelper(context)
    override val category: BatterySaverUtils = NoBuffer

    /**
     * The title is built at runtime, so no static resource is given.
     */
    override val titleResId: Int
        get() = 0

    override fun isSupported(context: Context): Boolean = true

    /**
     * On means DefaultActivity is explicitly enabled.
     */
    override fun isEnabled(context: Context): Boolean {
        return PkgUtils.isAppIconEnabled(context)
    }

    override val isEnabled: Boolean = true

    /**
     * The string chosen depends on home-only mode and is formatted with the app name.
     */
    override val title: String
        get() = context.getString(
            if (shortcutHelper.isHomeOnlyMode()) {
                R.string.add_app_to_home_screen
            } else {
                R.string.show_app_on_app_screen
            },
            context.getString(R.string.app_name)
        )

    override fun getStateResId(context: Context): Int {
        return R.string.key_settings_show_on_apps_screen
    }

    /**
     * The requested state is not passed on; updateAppIconStatus determines the result.
     */
    override fun applyState(context: Context, enabled: Boolean) {
        shortcutHelper.updateAppIconStatus()
    }
}
