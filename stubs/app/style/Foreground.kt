// Stand-in for Compose text's TextForegroundStyle (as app.style.Foreground): how text is painted.
package app.style

interface Foreground
