package androidx.compose.runtime

import co.TypeParam

/**
 * One function object whose behaviour is picked by kind; payload holds the captured value. Kind 13
 * gives the hash code of an annotation from its values; kind 23 gives the type of the captured type projection. Only the kinds that are called are written.
 */
class p1_2(@JvmField val kind: Int, @JvmField val payload: Any?) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            // The hash code of an annotation made from its values, as q1_2 kind 10 gives it.
            13 -> q1_2(10, payload).invoke()
            23 -> (payload as TypeParam).type()
            else -> throw IllegalStateException("p1_2 kind $kind is not written")
        }
}
