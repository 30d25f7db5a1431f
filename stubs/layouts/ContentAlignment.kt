// Stand-in names for Glance Alignment values (l3.c_2) as called under layouts.ContentAlignment: a header sits at the
// top start, a row's leading box at its centre start and its trailing box at its centre end.
package layouts

object ContentAlignment {
    @JvmField
    val headerAlignment: l3.c_2 = l3.c_2.a

    @JvmField
    val leadingAlignment: l3.c_2 = l3.c_2.d

    @JvmField
    val trailingAlignment: l3.c_2 = l3.c_2.f
}
