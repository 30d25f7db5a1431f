// Stand-in for kotlin-reflect's JavaToKotlinClassMap (as lm.JavaToKotlinClassMap): the Java classes that
// Kotlin sees as its own built-in classes, by Java name.
package lm

import names.ClassId
import names.FqNameUnsafe

object JavaToKotlinClassMap {
    @JvmField
    val javaToKotlin: Map<FqNameUnsafe, ClassId> = listOf(
        "java.lang.Object" to "kotlin.Any",
        "java.lang.String" to "kotlin.String",
        "java.lang.CharSequence" to "kotlin.CharSequence",
        "java.lang.Throwable" to "kotlin.Throwable",
        "java.lang.Cloneable" to "kotlin.Cloneable",
        "java.lang.Number" to "kotlin.Number",
        "java.lang.Comparable" to "kotlin.Comparable",
        "java.lang.Enum" to "kotlin.Enum",
        "java.lang.annotation.Annotation" to "kotlin.Annotation",
        "java.lang.Iterable" to "kotlin.collections.Iterable",
        "java.util.Iterator" to "kotlin.collections.Iterator",
        "java.util.Collection" to "kotlin.collections.Collection",
        "java.util.List" to "kotlin.collections.List",
        "java.util.ListIterator" to "kotlin.collections.ListIterator",
        "java.util.Set" to "kotlin.collections.Set",
        "java.util.Map" to "kotlin.collections.Map",
        "java.util.Map.Entry" to "kotlin.collections.Map.Entry",
    ).associate { (java, kotlin) -> FqNameUnsafe(java) to ClassId(kotlin) }
}
