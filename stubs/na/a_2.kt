// Stand-in for the analytics SDK's utilities under the short name a_2 (na): t gives a preference file name for
// the running process (the name, with "_<suffix>" added in a process named "<app>:<suffix>").
package na

import android.app.Application

object a_2 {
    @JvmStatic
    fun t(name: String): String {
        val parts = (Application.getProcessName() ?: "").split(":", limit = 2)
        return if (parts.size == 2) name + "_" + parts[1] else name
    }
}
