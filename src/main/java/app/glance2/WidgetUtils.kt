package app.glance2

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences

/** The analytics preference files, one set per process. */
object WidgetUtils {
    /** [name] with the process suffix (the part after ':') of a secondary process appended. */
    @JvmStatic
    fun getPrefName(name: String): String {
        val parts = Application.getProcessName().split(":", limit = 2)
        return if (parts.size == 2) name + "_" + parts[1] else name
    }

    /** The analytics preferences of this process. */
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(getPrefName("SamsungAnalyticsPrefs"), 0)
    }

    /** Ids of every widget placed from any of this package's widget providers. */
    @JvmStatic
    fun getAllWidgetIds(context: Context): IntArray {
        val manager = AppWidgetManager.getInstance(context) ?: return IntArray(0)
        return manager.getInstalledProvidersForPackage(context.packageName, null)
            .flatMap { manager.getAppWidgetIds(it.provider).asList() }
            .toIntArray()
    }
}
