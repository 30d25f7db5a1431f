package androidx.compose.runtime

import co.TypeParam

/**
 * One function object whose behaviour is picked by kind; payload holds the captured value. Kind 13
 * gives the hash code of an annotation from its values; kind 23 gives the type of the captured type projection. Only the kinds that are called are written.
 */
class p1_2(@JvmField val kind: Int, @JvmField val payload: Any?) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            // The hash code of an annotation made from its values: each value's hash (arrays by content) mixed
            // with 127 times its name's hash, summed.
            13 -> (payload as Map<*, *>).entries.sumOf { (name, value) -> (127 * name.hashCode()) xor annotationValueHash(value) }
            23 -> (payload as TypeParam).type()
            else -> throw IllegalStateException("p1_2 kind $kind is not written")
        }

    private fun annotationValueHash(value: Any?): Int = when (value) {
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
