// Stand-in for kotlin-reflect's ConstantValue (as on.Constant): a compile-time constant and its value.
package on

open class Constant(val value: Any?) {
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass && (other as Constant).value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()
}
