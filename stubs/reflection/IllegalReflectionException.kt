// Stand-in for kotlin-reflect's KotlinReflectionInternalError (as reflection.IllegalReflectionException).
package reflection

class IllegalReflectionException(message: String) : Error(message)
