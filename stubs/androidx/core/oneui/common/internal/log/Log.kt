// Stand-in for the SESL internal debug log helper: writes a debug line through android.util.Log.
@file:JvmName("LogKt")

package androidx.core.oneui.common.internal.log

fun debug(tag: String, message: String) {
    android.util.Log.d(tag, message)
}
