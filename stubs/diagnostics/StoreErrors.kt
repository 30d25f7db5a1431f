// Stand-in for Compose runtime's error helper as called by stores: fails with an IllegalStateException.
package diagnostics

object StoreErrors {
    @JvmStatic
    fun report(message: String): Nothing = throw IllegalStateException(message)
}
