package app.glance2

import android.app.Application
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
}
