package androidx.compose.runtime

import android.content.Context
import app.glance2.GlanceHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The coroutine the "Misalign & Align view" test-menu click launches (kind 14): the battery extras it was given,
 * with the misalign event, go out as a battery-changed broadcast, so the misalign view appears; three seconds
 * later the same extras without the event bring the align view, and three seconds after that the default extras
 * remove the view.
 */
class c3_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    continuation: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = first as Context
        @Suppress("UNCHECKED_CAST")
        val extras = second as LinkedHashMap<String, Any>
        GlanceHelper.sendBatteryEvent(context, extras)
        delay(3000L)
        val aligned = LinkedHashMap(extras)
        aligned["misc_event"] = 0
        GlanceHelper.sendBatteryEvent(context, aligned)
        delay(3000L)
        GlanceHelper.sendBatteryEvent(context, GlanceHelper.createBatteryDefaults())
    }
}
