// Stand-in for kotlin-reflect's JvmPrimitiveType (as jvmprimitives.JvmPrimitive): a Java primitive and the Kotlin
// primitive it maps to.
package jvmprimitives

enum class JvmPrimitive(val javaName: String, private val kotlinName: String) {
    BOOLEAN("boolean", "Boolean"),
    CHAR("char", "Char"),
    BYTE("byte", "Byte"),
    SHORT("short", "Short"),
    INT("int", "Int"),
    FLOAT("float", "Float"),
    LONG("long", "Long"),
    DOUBLE("double", "Double");

    /** The Kotlin primitive's simple name, e.g. "Int". */
    fun primitiveType(): String = kotlinName

    companion object {
        @JvmStatic
        fun get(name: String): JvmPrimitive = values().firstOrNull { it.javaName == name }
            ?: throw AssertionError("Non-primitive type name passed: $name")
    }
}
