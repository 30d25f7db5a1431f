// Stand-in for the context-service SDK's version handling: dotted versions compared part by part,
// the version a module class declares with RequireRunestone, and a module class paired with it.
package com.samsung.android.rubin.sdk.common

class AppVersion(val name: String) : Comparable<AppVersion> {
    private val parts: List<Int> = name.split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }

    override fun compareTo(other: AppVersion): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val diff = parts.getOrElse(i) { 0 } - other.parts.getOrElse(i) { 0 }
            if (diff != 0) return diff
        }
        return 0
    }

    override fun equals(other: Any?): Boolean = other is AppVersion && compareTo(other) == 0
    override fun hashCode(): Int = parts.dropLastWhile { it == 0 }.hashCode()
    override fun toString(): String = name
}

/** The version of a module class that declares none. */
val UNKNOWN_VERSION = AppVersion("0.0")

/** The service version this module class requires, or null when it declares none. */
fun Class<*>.getRunestoneVersion(): AppVersion? = getAnnotation(RequireRunestone::class.java)?.let { AppVersion(it.version) }

class RunestoneModule(val clazz: Class<out Any>, val version: AppVersion)

/** An API that picks its modules by the installed service version. */
interface SupportedRunestoneApi {
    val modules: List<Any?>
}
