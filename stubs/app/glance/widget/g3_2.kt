// Stand-in for Glance's SizeMode.Responsive under the short name g3_2: the set of sizes (a) the widget lays out for.
package app.glance.widget

class g3_2(@JvmField val a: Set<*>) : i3_2()
