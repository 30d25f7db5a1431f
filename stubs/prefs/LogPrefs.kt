// Stand-in for the analytics SDK's preference access (as prefs.LogPrefs): the SDK's preferences of
// this process, and a preference file name made per process.
package prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

object LogPrefs {
    @JvmStatic
    fun nameOf(name: String): String {
        val parts = Application.getProcessName().split(":", limit = 2)
        return if (parts.size == 2) name + "_" + parts[1] else name
    }

    @JvmStatic
    fun get(context: Context): SharedPreferences =
        context.getSharedPreferences(nameOf("SamsungAnalyticsPrefs"), 0)
}
