package settings

import android.content.Context
import android.provider.Settings

/** Reads an int from the global settings table; a missing value reads as 0. */
fun Context.globalInt(name: String): Int = Settings.Global.getInt(contentResolver, name, 0)
