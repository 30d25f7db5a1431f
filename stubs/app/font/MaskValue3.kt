// Stand-in name for Compose text's FontWeight (font.WeightValue) as called under app.font.MaskValue3.
package app.font

typealias MaskValue3 = font.WeightValue
