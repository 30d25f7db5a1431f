// Stand-in for Glance's SizeMode.Exact under the short name f3_2: the sizes the launcher reports in the widget's
// options.
package app.glance.widget

object f3_2 : i3_2()
