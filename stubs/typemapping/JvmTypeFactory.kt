// Stand-in for kotlin-reflect's JvmTypeFactory: makes JVM types from descriptors and internal class names.
package typemapping

object JvmTypeFactory {
    @JvmStatic
    fun createFromString(descriptor: String): JvmType = JvmType(descriptor)

    @JvmStatic
    fun createObjectType(internalName: String): JvmType = JvmType("L$internalName;")

    @JvmStatic
    fun toDescriptor(type: JvmType): String = type.descriptor
}
