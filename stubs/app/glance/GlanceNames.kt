// Stand-in names for Glance classes as called under the package app.glance: GlanceModifier (WidgetModifier, the
// empty one EmptyModifier), ActionModifier (Clickable), Emittable (RemoteViewsElement), EmittableImage
// (RippleHolder, the ripple drawn over a clickable background) and AndroidResourceImageProvider (RippleStyle).
@file:JvmName("GlanceNames")
package app.glance

typealias WidgetModifier = z2.n_2
typealias Clickable = a3.b_2
typealias RemoteViewsElement = z2.i_2
typealias RippleHolder = z2.j_2
typealias RippleStyle = z2.a_2

@JvmField
val EmptyModifier: z2.n_2 = z2.l_2.a
