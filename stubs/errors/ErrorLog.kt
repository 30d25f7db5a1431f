// Stand-in for Compose UI's internal check failure as called under errors.ErrorLog.fail: throws an
// IllegalStateException with the message.
package errors

object ErrorLog {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
