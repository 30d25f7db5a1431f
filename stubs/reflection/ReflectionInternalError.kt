// Stand-in name: kotlin-reflect's KotlinReflectionInternalError as called under reflection.ReflectionInternalError; it
// is the IllegalReflectionException stand-in.
package reflection

typealias ReflectionInternalError = IllegalReflectionException
