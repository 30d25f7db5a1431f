// Stand-in names for Glance's padding modifier as called under the package padding: Padding(start, top, end,
// bottom) is the PaddingModifier (l3.q_2) of four dimensions, and Dimension is the padding dimension
// (layout.DpValue: a unit code and a value).
package padding

typealias Dimension = layout.DpValue

fun Padding(start: Dimension, top: Dimension, end: Dimension, bottom: Dimension): z2.n_2 =
    l3.q_2(start, top, end, bottom)
