// Stand-in for Compose runtime's error helper: fails with an IllegalStateException carrying the message.
package errors

object RuntimeErrors {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
