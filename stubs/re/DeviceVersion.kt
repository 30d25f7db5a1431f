// Stand-in for the platform version helper (short package re): the platform version number as the build reports it
// (SEM_PLATFORM_INT, 0 when unset).
package re

import com.samsung.android.compat.SemBuild

object DeviceVersion {
    @JvmStatic
    fun getVersion(): Int = SemBuild.VERSION.SEM_PLATFORM_INT
}
