// Stand-in for the context-service SDK's service locator: objects registered by class (Context,
// logger) and looked up by the modules; a missing entry is NotRegisteredException.
package com.samsung.android.rubin.sdk.common.servicelocator

import java.util.concurrent.ConcurrentHashMap

object RunestoneSdkSL {
    @JvmField val moduleMap: MutableMap<Class<*>, Any> = ConcurrentHashMap()

    /** The registered object of this class. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> lookup(clazz: Class<T>): T = try {
        moduleMap[clazz] as T
    } catch (e: Exception) {
        throw NotRegisteredException(e.message ?: "")
    }

    /** A delegate that yields a lookup of the registered T, repeated on each call. */
    inline fun <reified T : Any> inject(): Lazy<() -> T> = lazy { { lookup(T::class.java) } }
}

/** Same as RunestoneSdkSL.inject, for callers that import it by name. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
inline fun <reified T : Any> RunestoneSdkSL.inject(): Lazy<() -> T> = lazy { { lookup(T::class.java) } }
