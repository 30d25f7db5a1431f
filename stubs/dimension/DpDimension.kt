// Stand-in name for Glance Dimension.Dp (t3.b_2) as called under the name dimension.DpDimension.
package dimension

typealias DpDimension = t3.b_2
