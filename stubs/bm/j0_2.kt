// Stand-in for Glance's clickable modifier under the short name j0_2 (package bm): l is the modifier followed by the
// action modifier (a3.b_2) that runs the action on a click, as dm.j0_2.n. d is Compose's Color value made from a packed
// colour (the same long), as dm.j0_2.f.
package bm

object j0_2 {
    @JvmStatic
    fun l(modifier: z2.n_2, action: a3.a_2): z2.n_2 = dm.j0_2.n(modifier, action)

    @JvmStatic
    fun d(color: Long): Long = dm.j0_2.f(color)
}
