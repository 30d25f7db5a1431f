// Stand-in for the error raised when a list that must be empty holds an element.
package errors

object ErrorFactory {
    @JvmStatic
    fun fromIterator(iterator: Iterator<*>): Throwable = IllegalStateException("Unexpected element: " + iterator.next())
}
