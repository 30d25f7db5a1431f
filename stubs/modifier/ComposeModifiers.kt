// Stand-in for the empty Glance GlanceModifier as called under the name modifier.ComposeModifiers.instance.
package modifier

object ComposeModifiers {
    @JvmField
    val instance: z2.n_2 = z2.l_2.a
}
