// Stand-in name for Compose text's FontStyle (font.StyleValue) as called under app.font.StyleValue.
package app.font

typealias StyleValue = font.StyleValue
