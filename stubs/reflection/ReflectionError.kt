// Stand-in for Kotlin reflection's KotlinReflectionInternalError as called under the name ReflectionError.
package reflection

class ReflectionError(message: String) : Error(message)
