// Stand-in for kotlin-reflect's special generic signatures (as builtinmapping.SpecialBuiltinNames): collection
// members whose JVM form takes Object where Kotlin takes the element type.
package builtinmapping

import names.Name

object SpecialBuiltinNames {
    private val names = setOf(
        "contains", "containsAll", "remove", "removeAll", "retainAll", "containsKey", "containsValue", "get",
        "getOrDefault", "indexOf", "lastIndexOf"
    ).map { Name(it) }.toSet()

    @JvmStatic
    fun isSpecialName(name: Name): Boolean = name in names
}
