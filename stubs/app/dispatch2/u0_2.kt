// Stand-in for Glance EmittableCircularProgressIndicator (short name u0_2): a spinning progress element with its
// color provider (b).
package app.dispatch2

class u0_2 : z2.i_2() {
    @JvmField
    var b: Any? = null

    override fun copy(): z2.i_2 = u0_2().also {
        it.a = a
        it.b = b
    }
}
