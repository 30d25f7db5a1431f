package utils

import app.compat.DcFeatureConfig

/** Device feature checks by key ("screen.res.tablet", ...), read as DcFeatureConfig reads them. */
object SystemFeatures {
    @JvmStatic
    fun isEnabled(key: String): Boolean = DcFeatureConfig.isPropertyEnabled(key)
}
