// Stand-in for Kotlin reflection's KotlinReflectionInternalError under the short name r1_2 (gm).
package gm

class r1_2(message: String) : Error(message)
