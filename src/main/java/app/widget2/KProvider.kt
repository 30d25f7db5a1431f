package app.widget2

/**
 * Which parts of the glance widget settings screen show: the preview, the usage option, the shape
 * choice and the background color choice.
 */
class KProvider(
    val showPreview: Boolean,
    val showUsage: Boolean,
    val showShape: Boolean,
    val showColor: Boolean,
)
