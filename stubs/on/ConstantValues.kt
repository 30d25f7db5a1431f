// Stand-in for kotlin-reflect's ConstantValueFactory.createConstantValue (as on.ConstantValues): the constant of a
// value read from a class file; null for a value no constant represents.
package on

import module.ModuleDescriptor

object ConstantValues {
    @JvmStatic
    fun create(value: Any?, module: ModuleDescriptor): Constant? = when (value) {
        is Byte -> ByteConstant(value)
        is Short -> ShortConstant(value)
        is Int -> IntConstant(value)
        is Long -> LongConstant(value)
        is Char, is Float, is Double, is Boolean, is String -> Constant(value)
        null -> Constant(null)
        else -> null
    }
}
