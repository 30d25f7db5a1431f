// Stand-in for kotlin-reflect's built-in special properties (as builtinmapping.BuiltinSignatures): the properties
// of built-in types that the JVM knows under another name, e.g. Map.keys is keySet().
package builtinmapping

import names.FqName
import names.Name

object BuiltinSignatures {
    @JvmField
    val mapping: Map<FqName, Name> = mapOf(
        FqName("kotlin.Enum.name") to Name("name"),
        FqName("kotlin.Enum.ordinal") to Name("ordinal"),
        FqName("kotlin.collections.Collection.size") to Name("size"),
        FqName("kotlin.collections.Map.size") to Name("size"),
        FqName("kotlin.CharSequence.length") to Name("length"),
        FqName("kotlin.collections.Map.keys") to Name("keySet"),
        FqName("kotlin.collections.Map.values") to Name("values"),
        FqName("kotlin.collections.Map.entries") to Name("entrySet")
    )

    /** The Kotlin names of those properties. */
    @JvmField
    val specialOwners: Set<Name> = mapping.keys.map { Name(it.asString().substringAfterLast('.')) }.toSet()
}
