// Stand-in for kotlin-reflect's built-in methods with other JVM names (as builtinmapping.BuiltinMethodNames): keyed
// by JVM signature, e.g. CharSequence.get(Int) is charAt.
package builtinmapping

import names.Name

object BuiltinMethodNames {
    @JvmField
    val byName: Map<String, Name> = mapOf(
        "java/lang/Number.toByte()B" to Name("byteValue"),
        "java/lang/Number.toShort()S" to Name("shortValue"),
        "java/lang/Number.toInt()I" to Name("intValue"),
        "java/lang/Number.toLong()J" to Name("longValue"),
        "java/lang/Number.toFloat()F" to Name("floatValue"),
        "java/lang/Number.toDouble()D" to Name("doubleValue"),
        "java/lang/CharSequence.get(I)C" to Name("charAt"),
        "java/util/List.removeAt(I)Ljava/lang/Object;" to Name("remove")
    )

    /** The Kotlin names of those methods. */
    @JvmField
    val specialNames: Set<Name> = byName.keys.map { Name(it.substringAfter('.').substringBefore('(')) }.toSet()

    private val jvmClassNames = mapOf(
        "kotlin.Number" to "java/lang/Number",
        "kotlin.CharSequence" to "java/lang/CharSequence",
        "kotlin.collections.List" to "java/util/List",
        "kotlin.collections.MutableList" to "java/util/List"
    )

    /** The JVM signature of a member function: its class's internal name, a dot, and its method descriptor. */
    @JvmStatic
    fun jvmSignature(function: descriptorimpl.SimpleFunctionDescriptor): String? {
        val descriptor = function.computeJvmDescriptor() ?: return null
        val owner = function.fqName().substringBeforeLast('.')
        return (jvmClassNames[owner] ?: owner.replace('.', '/')) + "." + descriptor
    }
}
