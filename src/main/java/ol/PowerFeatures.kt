package ol

/**
 * Whether the platform keeps the power mode options in step by itself. Nothing on the device tells
 * it here, so it answers as a device without that support: the power mode screens then watch the
 * call state themselves and sync an option only when asked.
 */
object PowerFeatures {
    @JvmStatic
    fun isSupported(): Boolean = false
}
