// Stand-in name for Glance GlanceModifier (z2.n_2) as called under the name modifier.Modifier, and its then (the
// chain followed by another modifier).
package modifier

typealias Modifier = z2.n_2

fun z2.n_2.then(other: z2.n_2): z2.n_2 = d(other)
