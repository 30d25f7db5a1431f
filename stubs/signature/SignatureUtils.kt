// Stand-in for kotlin-reflect's JVM type mapping and for Glance's radio group check (as signature.SignatureUtils):
// mapType writes a type as a JVM descriptor; isRadioGroup tells whether a row or column holds a radio group.
package signature

import support.TypeMappingContext
import typemapping.TypeMappingMode
import typemapping.TypeString
import types.ComposeType

object SignatureUtils {
    private val primitives = mapOf(
        "kotlin.Boolean" to "Z", "kotlin.Byte" to "B", "kotlin.Short" to "S", "kotlin.Char" to "C",
        "kotlin.Int" to "I", "kotlin.Long" to "J", "kotlin.Float" to "F", "kotlin.Double" to "D",
    )
    private val boxes = mapOf(
        "kotlin.Boolean" to "java/lang/Boolean", "kotlin.Byte" to "java/lang/Byte", "kotlin.Short" to "java/lang/Short",
        "kotlin.Char" to "java/lang/Character", "kotlin.Int" to "java/lang/Integer", "kotlin.Long" to "java/lang/Long",
        "kotlin.Float" to "java/lang/Float", "kotlin.Double" to "java/lang/Double", "kotlin.Any" to "java/lang/Object",
        "kotlin.String" to "java/lang/String", "kotlin.CharSequence" to "java/lang/CharSequence",
        "kotlin.Throwable" to "java/lang/Throwable", "kotlin.Number" to "java/lang/Number",
    )

    @JvmStatic
    fun mapType(type: ComposeType, mode: TypeMappingMode, context: TypeMappingContext): Any {
        val fqName = type.typeConstructor().declarationDescriptor().fqName()
        if (!type.isMarkedNullable()) {
            primitives[fqName]?.let { return TypeString(it) }
        }
        val internalName = boxes[fqName] ?: fqName.replace('.', '/')
        return TypeString("L$internalName;")
    }

    /** Group type 1 marks a radio group. */
    @JvmStatic
    fun isRadioGroup(groupType: Int): Boolean = groupType == 1
}
