// Stand-in for kotlin-reflect's JvmType and TypeMappingMode as the signature code calls them (as
// en.KotlinTypeMapping, en.PrimitiveTypeRef, en.ObjectTypeRef, en.TypeMapping): a type as the JVM sees it, a
// primitive or a class by its internal name (each written as its JVM descriptor), and the mode a type is mapped in.
package en

import jm.PrimitiveKind

abstract class KotlinTypeMapping

class PrimitiveTypeRef(@JvmField val primitiveType: PrimitiveKind) : KotlinTypeMapping() {
    /** The JVM descriptor of the primitive, e.g. I for INT. */
    override fun toString(): String = when (primitiveType) {
        PrimitiveKind.BOOLEAN -> "Z"
        PrimitiveKind.CHAR -> "C"
        PrimitiveKind.BYTE -> "B"
        PrimitiveKind.SHORT -> "S"
        PrimitiveKind.INT -> "I"
        PrimitiveKind.FLOAT -> "F"
        PrimitiveKind.LONG -> "J"
        PrimitiveKind.DOUBLE -> "D"
    }
}

class ObjectTypeRef(@JvmField val internalName: String) : KotlinTypeMapping() {
    override fun toString(): String = "L$internalName;"
}

class TypeMapping private constructor(@JvmField val name: String) {
    companion object {
        @JvmField
        val DEFAULT = TypeMapping("DEFAULT")
    }
}
