// Stand-in for Glance EmittableBox (short name k_2): a box element; d is where its children sit.
package l3

class k_2 : z2.k_2(Int.MAX_VALUE) {
    @JvmField
    var d: c_2 = c_2.a

    /** Where the children sit (name as called). */
    val contentAlignment: c_2
        get() = d

    /** The modifier (name as called). */
    val c: z2.n_2
        get() = a

    override fun copy(): z2.i_2 = copyChildrenInto(k_2()).also { it.d = d }
}
