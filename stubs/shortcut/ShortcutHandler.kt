// Stand-in for what a shortcut opens (as shortcut.ShortcutHandler).
package shortcut

interface ShortcutHandler {
    fun launch()
}
