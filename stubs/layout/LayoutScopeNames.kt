// Stand-in names for Glance ColumnScope (l3.i_2) and RowScope (l3.s_2) as called under layout.ColumnLayoutScope and
// layout.RowLayoutScope.
package layout

typealias ColumnLayoutScope = l3.i_2

typealias RowLayoutScope = l3.s_2
