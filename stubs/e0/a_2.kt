// Stand-in for Compose runtime's composeRuntimeError (short name a_2 in e0): fails with the message.
package e0

object a_2 {
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalStateException("Compose Runtime internal error. $message")
}
