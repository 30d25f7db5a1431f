/*
 * Attaches the captured target to the given `Event`. Kind 0 uses `attach`, while any other kind
 * uses `attachAt` with both extra arguments zero.
 */
package app.ui.callbacks

import kotlin.jvm.internal.Lambda

class ScopeInvoker(
    @JvmField val target: BatteryIssueDefaults,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(event: Any?): Any? {
        return when (kind) {
            0 -> {
                event as Event
                event.attach(target)
                Unit
            }
            else -> {
                event as Event
                event.attachAt(target, 0, 0)
                Unit
            }
        }
    }
}
