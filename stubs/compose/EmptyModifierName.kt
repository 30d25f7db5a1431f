// Stand-in name for the empty Glance GlanceModifier (z2.l_2.a) as called under the name compose.EmptyModifier.
@file:JvmName("EmptyModifierName")
package compose

@JvmField
val EmptyModifier: z2.n_2 = z2.l_2.a
