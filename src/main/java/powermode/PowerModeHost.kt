package powermode

/**
 * Names what starts the maximum power saving mode: the action sent, the launcher package that
 * runs in the mode, and the class in it that starts the power saving service.
 */
interface PowerModeHost {
    fun getStartAction(): String
    fun getLauncherPackage(): String
    fun getServiceClassName(): String
}
