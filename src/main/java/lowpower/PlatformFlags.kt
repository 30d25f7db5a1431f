package lowpower

/** Platform checks of the low-power settings. */
object PlatformFlags {
    /** The edge panel switch lives in the secure table on this platform version and later. */
    @JvmField
    val useSecureEdgeSetting: Boolean = PlatformSupport.platformSupported
}
