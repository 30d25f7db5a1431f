/*
 * Reads display properties to judge the screen's resolution. hasHighRefreshHighResolution scans
 * every mode of each built-in display for one that is both wide and fast. getResolutionLevel takes
 * the current width, from a forced display size setting or else the user display size, and maps it
 * to a level of 0, 1 or 2.
 */
package app.util

import android.content.Context
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Display
import app.compat.HiddenApiCompat
import app.log.LogUtil
import com.samsung.android.util.SemLog
import com.samsung.android.view.SemWindowManager

object ResolutionUtils {
    private const val TAG = "ResolutionUtils"
    /**
     * Returns true at the first mode at least 1440 physical pixels wide whose refresh rate,
     * truncated to an int, is above 60. For example, 1440 at 120.0 passes, while 1440 at 60.9
     * truncates to 60 and fails.
     */
    fun hasHighRefreshHighResolution(context: Context): Boolean {
        val displayManager =
            context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val displayArr =
            displayManager.getDisplays("com.samsung.android.hardware.display.category.BUILTIN")
        var modes: Array<Display.Mode>?
        for (display in displayArr) {
            // A display whose modes come back null is only logged and skipped.
            modes = HiddenApiCompat.getSupportedDisplayModes(display)
            if (modes == null) {
                SemLog.d(TAG, "getSupportedModes is null")
            } else {
                LogUtil.logWithPrefix(
                    modes.size,
                    "Display.Mode.size() : ",
                    TAG
                )
                for (mode in modes) {
                    SemLog.d(
                        TAG,
                        "getPhysicalWidth : " + mode.physicalWidth + ", item.getRefreshRate(): " + mode.refreshRate
                    )
                    if (mode.physicalWidth >= 1440 && mode.refreshRate
                            .toInt() > 60
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Width 1440 or more gives 2, and 721 to 1080 gives 1. Width 720 or less, or 1081 to 1439,
     * gives 0. For example, a setting of "1080,2340" yields width 1080 and level 1.
     */
    fun getResolutionLevel(context: Context): Int {
        var resize = 0
        val resizePhysicalData = Settings.Global.getString(
            context.contentResolver,
            "display_size_forced"
        )
        if (resizePhysicalData != null && !TextUtils.isEmpty(resizePhysicalData) && resizePhysicalData.contains(
                ","
            )
        ) {
            // The first comma-separated field is taken as the width. A non-numeric value makes
            // parseInt throw NumberFormatException.
            val splitText = resizePhysicalData.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            resize = Integer.parseInt(splitText[0].trim())
        } else {
            Log.e(
                TAG,
                "DISPLAY_SIZE_FORCED is null or empty. Get resolution using getUserDisplaySize()"
            )
            val size = Point()
            SemWindowManager.getInstance().getUserDisplaySize(size)
            resize = size.x
        }
        SemLog.i(TAG, "current Width : $resize")
        if (resize >= 1440) {
            return 2
        }
        return if (resize <= 720 || resize > 1080) 0 else 1
    }
}
