// Stand-in for a compiled lambda class of the runtime (short name q1_2), called with its kind and the object it
// closes over, as the initializer of a lazy value. Kind 3: the error type that a type parameter upper bound eraser
// (androidx.compose.runtime.g1_2) answers when no erased bound can be computed. Kind 10: the hash code of an
// annotation instance made from its values map (the sum of 127 * name hash xor value hash, arrays by content).
package androidx.compose.runtime

import errors.ErrorKind
import errors.ErrorTypes

class q1_2(@JvmField val kind: Int, @JvmField val target: Any?) : () -> Any {
    override fun invoke(): Any = when (kind) {
        3 -> ErrorTypes.create(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, target.toString())
        10 -> (target as Map<*, *>).entries.sumOf { (name, value) -> (127 * name.hashCode()) xor valueHash(value) }
        else -> throw UnsupportedOperationException("q1_2 kind $kind")
    }

    private fun valueHash(value: Any?): Int = when (value) {
        is BooleanArray -> value.contentHashCode()
        is CharArray -> value.contentHashCode()
        is ByteArray -> value.contentHashCode()
        is ShortArray -> value.contentHashCode()
        is IntArray -> value.contentHashCode()
        is FloatArray -> value.contentHashCode()
        is LongArray -> value.contentHashCode()
        is DoubleArray -> value.contentHashCode()
        is Array<*> -> value.contentHashCode()
        else -> value.hashCode()
    }
}
