// Stand-in for kotlin-reflect's JavaToKotlinClassMap.mapKotlinToJava under the short name d_2 (lm): the Java class
// id of a Kotlin built-in class by its fully qualified name, null for a class that maps to none.
package lm

object d_2 {
    @JvmStatic
    fun f(kotlinFqName: String): ln.b_2? {
        for ((java, kotlin) in JavaToKotlinClassMap.javaToKotlin) {
            if (kotlin.toString().replace('/', '.') == kotlinFqName) {
                val javaName = java.toString()
                val dot = javaName.lastIndexOf('.')
                return ln.b_2(ln.QualifiedPath(if (dot < 0) "" else javaName.substring(0, dot)), ln.e_2.e(javaName.substring(dot + 1)))
            }
        }
        return null
    }
}
