// Stand-in for Compose UI's precondition helper (as preconditions.Preconditions): fails with an IllegalStateException.
package preconditions

object Preconditions {
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}
