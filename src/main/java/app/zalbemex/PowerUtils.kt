package app.zalbemex

import android.os.SemSystemProperties

/** Device state the power test items check. */
object PowerUtils {
    /** Whether this is a debuggable build: ro.debuggable reads 1 (a missing property reads 0). */
    @JvmStatic
    fun isDebugMode(): Boolean = SemSystemProperties.getInt("ro.debuggable", 0) == 1
}
