package exceptions

import initializer.InitializationException

/** Rethrows a failure of initialisation to the caller. */
interface ExceptionAwareHost {
    fun throwChecked(throwable: InitializationException?): Nothing
}
