// Stand-in name for Glance GlanceModifier (z2.n_2) as called under the name UiModifier.
package z2

typealias UiModifier = n_2
