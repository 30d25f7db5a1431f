// Stand-in for Compose runtime's precondition helpers (short name y_2): b throws an IllegalStateException with the
// message.
package androidx.compose.runtime

object y_2 {
    @JvmStatic
    fun b(message: String): Nothing = throw IllegalStateException(message)
}
