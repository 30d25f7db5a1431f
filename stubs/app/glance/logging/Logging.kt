// Stand-in for Glance's debug logging (logDebug): a debug line when the tag's debug level is loggable.
@file:JvmName("Logging")
package app.glance.logging

import android.util.Log

fun logDebug(tag: String, message: String) {
    if (Log.isLoggable(tag, Log.DEBUG)) {
        Log.d(tag, message)
    }
}
