// Stand-in for Glance's padding helpers under the short name b_2 (package hk): X pads an element by a horizontal and
// a vertical amount in dp (the last argument is the default-argument mask of the compiled call).
package hk

object b_2 {
    @JvmStatic
    fun X(modifier: z2.n_2, horizontal: Float, vertical: Int, defaults: Int): z2.n_2 =
        modifier.d(l3.q_2(horizontal, vertical.toFloat(), horizontal, vertical.toFloat()))
}
