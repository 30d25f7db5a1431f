// Stand-in for Compose UI SemanticsPropertyReceiver under this name: the semantics properties set on a node, by
// property name.
package semantics

open class SemanticsReceiver {
    /** The properties set so far. */
    val properties: MutableMap<String, Any?> = LinkedHashMap()

    operator fun set(key: String, value: Any?) {
        properties[key] = value
    }

    operator fun get(key: String): Any? = properties[key]
}
