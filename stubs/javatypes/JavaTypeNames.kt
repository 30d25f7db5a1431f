// Stand-in for kotlin-reflect's JvmAnnotationNames / class names (as javatypes.JavaTypeNames).
package javatypes

object JavaTypeNames {
    @JvmField
    val javaLangClass: String = "java.lang.Class"
}
