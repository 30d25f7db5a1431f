// Stand-in for Compose text's TextForegroundStyle of a color (as app.style.SolidForeground): text painted in one packed color.
package app.style

data class SolidForeground(val color: Long) : Foreground
