// Stand-in for the short-named Glance image helper d0_2 (n6): H tells whether an image is decorative (no content
// description on it), as o0.i_2.E does.
package n6

object d0_2 {
    @JvmStatic
    fun H(image: z2.j_2): Boolean = o0.i_2.E(image)
}
