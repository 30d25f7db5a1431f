// Stand-in for the shortcut kinds a launcher entry can come from (as shortcut.ShortcutType).
package shortcut

enum class ShortcutType {
    NOW_BAR_SHORTCUT
}
