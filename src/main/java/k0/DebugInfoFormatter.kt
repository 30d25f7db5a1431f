package k0

import android.content.Context
import android.content.Intent

/** Hands a request intent to this app: it goes out as a broadcast limited to the app's package. */
object DebugInfoFormatter {
    @JvmStatic
    fun dispatch(context: Context, intent: Intent, original: Intent) {
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }
}
