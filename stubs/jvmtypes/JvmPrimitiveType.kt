// Stand-in for kotlin-reflect's JvmPrimitiveType: each primitive type's JVM descriptor, looked up by primitive type.
package jvmtypes

import builtins.PrimitiveType

enum class JvmPrimitiveType(val primitiveType: PrimitiveType, val desc: String) {
    BOOLEAN(PrimitiveType.BOOLEAN, "Z"),
    CHAR(PrimitiveType.CHAR, "C"),
    BYTE(PrimitiveType.BYTE, "B"),
    SHORT(PrimitiveType.SHORT, "S"),
    INT(PrimitiveType.INT, "I"),
    FLOAT(PrimitiveType.FLOAT, "F"),
    LONG(PrimitiveType.LONG, "J"),
    DOUBLE(PrimitiveType.DOUBLE, "D");

    companion object {
        @JvmField
        val BY_PRIMITIVE_TYPE: Map<PrimitiveType, JvmPrimitiveType> = values().associateBy { it.primitiveType }

        /** A value that must not be null was null. */
        @JvmStatic
        fun reportNull(index: Int): Nothing = throw IllegalStateException("@NotNull method must not return null ($index)")
    }
}
