package properties

/**
 * A holder whose members are built on first use: lazyMembers maps each member's name to its value,
 * and delegatedProperties names the lazily built property.
 */
open class PropertyHolder(members: () -> Map<String, Any?> = { emptyMap() }) {
    @JvmField
    val lazyMembers: Lazy<Map<String, Any?>> = lazy(members)

    companion object {
        @JvmField
        val delegatedProperties: Array<String> = arrayOf("members")
    }
}
