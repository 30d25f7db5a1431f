// Stand-in name for Compose text's TextAlign (textstyle.AlignValue) as called under app.style.Offset.
package app.style

typealias Offset = textstyle.AlignValue
