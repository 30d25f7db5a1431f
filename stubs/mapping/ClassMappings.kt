// Stand-in for kotlin-reflect's JavaToKotlinClassMap read-only/mutable pairs (as mapping.ClassMappings).
package mapping

object ClassMappings {
    @JvmField
    val readOnlyToMutable: Map<String, String> = mapOf(
        "kotlin.collections.Iterable" to "kotlin.collections.MutableIterable",
        "kotlin.collections.Iterator" to "kotlin.collections.MutableIterator",
        "kotlin.collections.Collection" to "kotlin.collections.MutableCollection",
        "kotlin.collections.List" to "kotlin.collections.MutableList",
        "kotlin.collections.Set" to "kotlin.collections.MutableSet",
        "kotlin.collections.ListIterator" to "kotlin.collections.MutableListIterator",
        "kotlin.collections.Map" to "kotlin.collections.MutableMap",
        "kotlin.collections.Map.Entry" to "kotlin.collections.MutableMap.MutableEntry"
    )
}
