package androidx.compose.runtime

import co.TypeParam

/**
 * One function object whose behaviour is picked by kind; payload holds the captured value. Kind 23
 * gives the type of the captured type projection. Only the kinds that are called are written.
 */
class p1_2(@JvmField val kind: Int, @JvmField val payload: Any?) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            23 -> (payload as TypeParam).type()
            else -> throw IllegalStateException("p1_2 kind $kind is not written")
        }
}
