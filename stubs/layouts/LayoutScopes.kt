// Stand-in names for Glance RowScope (l3.s_2) and ColumnScope (l3.i_2) as called under layouts.RowLayoutScope and
// layouts.ColumnLayoutScope; applyScope is the scope's defaultWeight(): the element takes the space left along the
// row (width) or column (height).
package layouts

typealias RowLayoutScope = l3.s_2

typealias ColumnLayoutScope = l3.i_2

fun RowLayoutScope.applyScope(modifier: z2.n_2): z2.n_2 = modifier.d(l3.u_2(t3.c_2.a))

fun ColumnLayoutScope.applyScope(modifier: z2.n_2): z2.n_2 = modifier.d(l3.o_2(t3.c_2.a))
