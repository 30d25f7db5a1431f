// Stand-in for kotlin-reflect's JvmType (as typemapping.TypeString): a JVM type descriptor.
package typemapping

class TypeString(val descriptor: String) {
    override fun toString(): String = descriptor
}
