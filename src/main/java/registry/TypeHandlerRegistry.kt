package registry

import java.util.concurrent.ConcurrentHashMap

/** The registered type handlers by key. */
object TypeHandlerRegistry {
    @JvmField
    val handlers: MutableMap<Any, Any> = ConcurrentHashMap()
}
