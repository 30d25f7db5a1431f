// Stand-in for the short-named Glance image helper d0_2 (n6): H tells whether an image is decorative (no content
// description on it), as o0.i_2.E does; d is the analytics SDK's debug log under the same short name.
package n6

object d0_2 {
    @JvmStatic
    fun H(image: z2.j_2): Boolean = o0.i_2.E(image)

    /** The analytics SDK's debug log. */
    @JvmStatic
    fun d(message: String) {
        android.util.Log.d("SamsungAnalytics605083", message)
    }
}
