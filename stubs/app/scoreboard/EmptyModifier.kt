// Stand-in name for the empty Glance GlanceModifier (z2.l_2.a) as called under the name app.scoreboard.EmptyModifier.
package app.scoreboard

@JvmField
val EmptyModifier: z2.n_2 = z2.l_2.a
