// Stand-in for the analytics SDK's utilities under the short name a_2 (na): t gives a preference file name for
// the running process (the name, with "_<suffix>" added in a process named "<app>:<suffix>"); u the SDK's own
// preferences of that process; a_3 the SDK's log tag.
package na

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

object a_2 {
    const val a_3 = "AnalyticsSdk"

    @JvmStatic
    fun u(context: Context): SharedPreferences = context.getSharedPreferences(t("analytics_sdk_prefs"), Context.MODE_PRIVATE)

    @JvmStatic
    fun t(name: String): String {
        val parts = (Application.getProcessName() ?: "").split(":", limit = 2)
        return if (parts.size == 2) name + "_" + parts[1] else name
    }
}
