// Stand-in name for Compose UI's Color (graphics.ColorValue) as called under app.graphics.Ordinal.
package app.graphics

typealias Ordinal = graphics.ColorValue
