/*
 * Wraps one value and compares and hashes instances by that value alone.
 */
package androidx.compose.runtime

class c0_2(
    @JvmField val a: z_2
) : h0.c_2 {
    override fun equals(other: Any?): Boolean =
        other is c0_2 && a == other.a

    override fun hashCode(): Int =
       a.hashCode() * 31
}
