package app.battery.protect

import android.content.Context

/**
 * A protection policy the user turns on or off (no levels); its setting starts from the default
 * level.
 */
interface JalviBexCheckable {
    fun getDefaultLevel(context: Context): Int
}
