// Stand-in for kotlin-reflect's BuiltinSpecialProperties (as special.BackupStateQuery): the built-in properties whose
// JVM getter has another name, by short name and by fully qualified name.
package special

object BackupStateQuery {
    @JvmField
    val classNames: Set<String> = setOf(
        "kotlin.Enum.name",
        "kotlin.Enum.ordinal",
        "kotlin.collections.Collection.size",
        "kotlin.collections.Map.size",
        "kotlin.CharSequence.length",
        "kotlin.collections.Map.keys",
        "kotlin.collections.Map.values",
        "kotlin.collections.Map.entries"
    )

    @JvmField
    val nameSet: Set<String> = classNames.mapTo(LinkedHashSet()) { it.substringAfterLast('.') }
}
