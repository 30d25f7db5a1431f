// Stand-in for kotlin-reflect's ErrorUtils (as typeerror.ErrorTypes): error types carrying their message.
package typeerror

import descriptors.ClassifierDescriptor
import types.ComposeResult
import types.ComposeType

object ErrorTypes {
    /** A type that stands for a failure; its constructor declares nothing. */
    class ErrorType(val kind: ErrorKind, val message: String) : ComposeResult {
        private val constructor = object : ComposeType.Constructor {
            override fun declarationDescriptor(): ClassifierDescriptor =
                throw IllegalStateException("Error type has no declaration: $message")
        }

        override fun typeConstructor(): ComposeType.Constructor = constructor

        override fun isMarkedNullable(): Boolean = false

        override fun toString(): String = message
    }

    @JvmStatic
    fun createErrorType(kind: ErrorKind, vararg arguments: String): ComposeResult =
        ErrorType(kind, String.format(kind.debugMessage, *arguments))
}
