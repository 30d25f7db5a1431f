// Stand-in name for Glance EmittableBox (l3.k_2) as called under the name app.glance.layout.ModifierBuilder.
package app.glance.layout

typealias ModifierBuilder = l3.k_2
