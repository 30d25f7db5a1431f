// Stand-in for kotlin-reflect's JavaToKotlinClassMap (as platform.JavaToKotlinClassMap): the Java class a Kotlin
// built-in class is written as, and the Java collection classes whose Kotlin side comes as read-only and mutable.
package platform

import names.ClassIdRef
import names.FqName

object JavaToKotlinClassMap {
    /** A Java collection class and its read-only and mutable Kotlin names. */
    class PlatformMutabilityMapping(val javaClassId: ClassIdRef, val kotlinReadOnly: FqName, val kotlinMutable: FqName)

    private fun mapping(java: String, readOnly: String, mutable: String) =
        PlatformMutabilityMapping(ClassIdRef(java), FqName(readOnly), FqName(mutable))

    @JvmField
    val mutabilityMappings: List<PlatformMutabilityMapping> = listOf(
        mapping("java.lang.Iterable", "kotlin.collections.Iterable", "kotlin.collections.MutableIterable"),
        mapping("java.util.Iterator", "kotlin.collections.Iterator", "kotlin.collections.MutableIterator"),
        mapping("java.util.Collection", "kotlin.collections.Collection", "kotlin.collections.MutableCollection"),
        mapping("java.util.List", "kotlin.collections.List", "kotlin.collections.MutableList"),
        mapping("java.util.Set", "kotlin.collections.Set", "kotlin.collections.MutableSet"),
        mapping("java.util.ListIterator", "kotlin.collections.ListIterator", "kotlin.collections.MutableListIterator"),
        mapping("java.util.Map", "kotlin.collections.Map", "kotlin.collections.MutableMap"),
        mapping("java.util.Map.Entry", "kotlin.collections.Map.Entry", "kotlin.collections.MutableMap.MutableEntry")
    )

    private val kotlinToJava: Map<String, String> = HashMap<String, String>().apply {
        put("kotlin.Any", "java.lang.Object")
        put("kotlin.String", "java.lang.String")
        put("kotlin.CharSequence", "java.lang.CharSequence")
        put("kotlin.Throwable", "java.lang.Throwable")
        put("kotlin.Cloneable", "java.lang.Cloneable")
        put("kotlin.Number", "java.lang.Number")
        put("kotlin.Comparable", "java.lang.Comparable")
        put("kotlin.Enum", "java.lang.Enum")
        put("kotlin.Annotation", "java.lang.annotation.Annotation")
        for (m in mutabilityMappings) {
            put(m.kotlinReadOnly.asString(), m.javaClassId.fqName)
            put(m.kotlinMutable.asString(), m.javaClassId.fqName)
        }
    }

    /** The Java class a Kotlin class is written as, or null when it is written under its own name. */
    @JvmStatic
    fun mapKotlinToJava(kotlinFqName: FqName): ClassIdRef? = kotlinToJava[kotlinFqName.asString()]?.let { ClassIdRef(it) }
}
