// Stand-in name for Compose UI's Color(argb) packing (graphics.Colors) as called under app.graphics.Ordinals.
package app.graphics

typealias Ordinals = graphics.Colors
