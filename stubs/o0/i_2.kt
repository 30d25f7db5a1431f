// Stand-in for the short-named Glance image helper i_2 (o0): E tells whether an image is decorative, that is,
// whether no content description is set on it.
package o0

object i_2 {
    @JvmStatic
    fun E(image: z2.j_2): Boolean =
        image.a.foldIn(true) { decorative, element -> decorative && element !is app.dispatch2.ContentDescriptionModifier }
}
