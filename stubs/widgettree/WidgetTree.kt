// Stand-in names for Glance's element tree as called under the package widgettree: GlanceModifier (NodeModifier,
// the empty one EmptyNodeModifier), Emittable (WidgetNode) and EmittableWithChildren (WidgetContainer).
@file:JvmName("WidgetTree")
package widgettree

typealias NodeModifier = z2.n_2
typealias WidgetNode = z2.i_2
typealias WidgetContainer = z2.k_2

@JvmField
val EmptyNodeModifier: z2.n_2 = z2.l_2.a
