// Stand-in names for Glance RowScope (l3.s_2) and ColumnScope (l3.i_2) as called under layouts.RowLayoutScope and
// layouts.ColumnLayoutScope; their applyScope is the scope's defaultWeight().
package layouts

typealias RowLayoutScope = l3.s_2

typealias ColumnLayoutScope = l3.i_2
