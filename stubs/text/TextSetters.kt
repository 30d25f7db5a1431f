// Stand-in for Glance Text's node setters (as text.TextSetters): each sets one field of a text element (s3.a_2).
package text

object TextSetters {
    @JvmField
    val text: Function2<Any?, Any?, Unit> = { node, value -> (node as s3.a_2).a = value as String }

    @JvmField
    val modifier: Function2<Any?, Any?, Unit> = { node, value -> (node as z2.i_2).a = value as z2.n_2 }

    @JvmField
    val style: Function2<Any?, Any?, Unit> = { node, value -> (node as s3.a_2).b = value as s3.g_2? }

    @JvmField
    val maxLines: Function2<Any?, Any?, Unit> = { node, value -> (node as s3.a_2).c = value as Int }
}
