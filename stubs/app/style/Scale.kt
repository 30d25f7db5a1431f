// Stand-in name for Compose text's TextDirection (textstyle.DirectionValue) as called under app.style.Scale.
package app.style

typealias Scale = textstyle.DirectionValue
