// Stand-in name for Glance GlanceModifier (z2.n_2) as called under the name app.scoreboard.UiModifier.
package app.scoreboard

typealias UiModifier = z2.n_2
