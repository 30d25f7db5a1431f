// Stand-in for Compose runtime's precondition helpers (short name y_2): b throws an IllegalStateException with the
// message; e is the object key that marks a group holding a composition context.
package androidx.compose.runtime

object y_2 {
    /** The object key of the group that holds a composition context (group key 206). */
    @JvmField
    val e: Any = object : Any() {
        override fun toString(): String = "OpaqueKey(key=reference)"
    }

    @JvmStatic
    fun b(message: String): Nothing = throw IllegalStateException(message)
}
