// Stand-in for kotlin-reflect's JvmType: a JVM type by its descriptor ("I", "[I", "Ljava/lang/String;").
package typemapping

class JvmType(val descriptor: String) {
    override fun equals(other: Any?): Boolean = other is JvmType && other.descriptor == descriptor

    override fun hashCode(): Int = descriptor.hashCode()

    override fun toString(): String = descriptor

    companion object {
        @JvmField val BOOLEAN = JvmType("Z")
        @JvmField val CHAR = JvmType("C")
        @JvmField val BYTE = JvmType("B")
        @JvmField val SHORT = JvmType("S")
        @JvmField val INT = JvmType("I")
        @JvmField val FLOAT = JvmType("F")
        @JvmField val LONG = JvmType("J")
        @JvmField val DOUBLE = JvmType("D")
    }
}
