// Stand-in for Compose text's TextForegroundStyle.Unspecified (as app.style.NoForeground): no foreground set.
package app.style

object NoForeground : Foreground
