package scheme

/** The colors of a glance widget in one mode, as packed Compose colors; [mask] marks the colors set. */
data class ColorScheme(
    val progressForeground: Long,
    val progressBackground: Long,
    val progressSubText: Long,
    val background: Long,
    val title: Long,
    val accent: Long,
    val mask: Int,
)

/** Builds a widget's [ColorScheme]. */
object ColorSchemeFactory {
    @JvmStatic
    fun create(
        progressForeground: Long,
        progressBackground: Long,
        progressSubText: Long,
        background: Long,
        title: Long,
        accent: Long,
        mask: Int,
    ): ColorScheme = ColorScheme(progressForeground, progressBackground, progressSubText, background, title, accent, mask)
}
