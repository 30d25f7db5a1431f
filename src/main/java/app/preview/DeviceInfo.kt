/*
 * Reads two system properties through SemSystemProperties, turning any exception or error into a
 * logged default.
 */
package app.preview

import android.os.SemSystemProperties
import android.util.Log

internal object DeviceInfo {
    /**
     * 90000 is passed as the default argument; any Exception or other Throwable is logged and
     * yields 0.
     */
    fun getOneUiVersion(): Int = try {
        SemSystemProperties.getInt("ro.build.version.oneui", 90000)
    } catch (e: Exception) {
        Log.e("BuildConfig", "This device doesn't support one ui version property")
        0
    } catch (e: Throwable) {
        Log.e("BuildConfig", "This device doesn't support one ui version property")
        0
    }

    fun isTablet(): Boolean = try {
        // True when the characteristics string contains "tablet"; any failure is logged and gives
        // false.
        SemSystemProperties.get("ro.build.characteristics").contains("tablet")
    } catch (e: Exception) {
        Log.e("BuildConfig", "This device doesn't support characteristics tablet")
        false
    } catch (e: Throwable) {
        Log.e("BuildConfig", "This device doesn't support characteristics tablet")
        false
    }
}
