// Stand-in for Glance's SizeMode.Single under the short name h3: one size, the widget's minimum.
package app.glance.widget

object h3 : i3_2()
