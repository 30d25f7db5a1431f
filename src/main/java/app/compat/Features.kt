package app.compat

/** The app's feature properties, as the feature config keeps them. */
object Features {
    @JvmStatic
    fun isEnabled(property: String): Boolean = DcFeatureConfig.isPropertyEnabled(property)
}
