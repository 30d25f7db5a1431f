// Stand-in for Glance's SizeMode under the short name i3_2: how an app widget is sized (h3 single, f3_2 exact,
// g3_2 responsive).
package app.glance.widget

sealed class i3_2
