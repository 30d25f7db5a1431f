// Stand-in for kotlin-reflect's ClassMapperLite.mapClass (as in.ClassNames): the JVM descriptor of a class named as
// "package/Outer.Inner".
package `in`

object ClassNames {
    @JvmStatic
    fun toDescriptor(internalName: String): String = "L" + internalName.replace('.', '$') + ";"
}
