// Stand-in for androidx.collection's internal index check as called under the name runtimechecks.IndexErrors:
// throws an IndexOutOfBoundsException with the message.
package runtimechecks

object IndexErrors {
    @JvmStatic
    fun outOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
