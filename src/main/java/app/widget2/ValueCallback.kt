package app.widget2

/**
 * Choices of the glance widget settings fragment. Kind 0 is the shape choice (the chosen shape
 * value); any other kind is the color spinner, whose position 0 means no color and positions 1
 * and 2 color indexes 0 and 1.
 */
class ValueCallback(private val fragment: GlanceSettingsFragment, private val kind: Int) : (Int) -> Unit {
    override fun invoke(value: Int) {
        if (kind == 0) {
            val config = fragment.getConfigProvider().config
            // Saves only on an actual change, so reselecting the same shape writes nothing.
            if (config.bgShape != value) {
                config.bgShape = value
                fragment.saveConfig(config)
            }
        } else {
            when (value) {
                1 -> fragment.updateColorMode(0, false)
                2 -> fragment.updateColorMode(1, false)
                else -> fragment.updateColorMode(0, true)
            }
        }
    }
}
