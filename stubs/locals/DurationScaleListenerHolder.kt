// Stand-in for the empty Glance GlanceModifier as called under the name locals.DurationScaleListenerHolder.base.
package locals

object DurationScaleListenerHolder {
    @JvmField
    val base: z2.n_2 = z2.l_2.a
}
