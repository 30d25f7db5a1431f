// Stand-in for kotlin-reflect's JvmPrimitiveType (as tn.JvmPrimitiveType): a JVM primitive by its Java
// name, and the Kotlin primitive it is.
package tn

import jm.PrimitiveKind

enum class JvmPrimitiveType(private val javaName: String, private val kind: PrimitiveKind) {
    BOOLEAN("boolean", PrimitiveKind.BOOLEAN),
    CHAR("char", PrimitiveKind.CHAR),
    BYTE("byte", PrimitiveKind.BYTE),
    SHORT("short", PrimitiveKind.SHORT),
    INT("int", PrimitiveKind.INT),
    FLOAT("float", PrimitiveKind.FLOAT),
    LONG("long", PrimitiveKind.LONG),
    DOUBLE("double", PrimitiveKind.DOUBLE);

    fun primitiveKind(): PrimitiveKind = kind

    companion object {
        @JvmStatic
        fun fromName(name: String): JvmPrimitiveType =
            values().firstOrNull { it.javaName == name } ?: throw AssertionError("Non-primitive type name passed: $name")
    }
}
