// Stand-in name for Glance GlanceModifier (z2.n_2) as called under the name glance.Modifier.
package glance

typealias Modifier = z2.n_2
