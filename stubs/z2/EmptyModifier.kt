// Stand-in name for the empty Glance GlanceModifier (z2.l_2.a) as called under the name EmptyModifier.
@file:JvmName("EmptyModifierKt")

package z2

@JvmField
val EmptyModifier: n_2 = l_2.a
