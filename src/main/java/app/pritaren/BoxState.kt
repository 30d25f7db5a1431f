package app.pritaren

/** Whether the feature can be used now, or the first reason it can't (see getPritaRenStatus). */
enum class BoxState {
    ENABLED,
    DISABLE_NOT_SUPPORT,
    DISABLE_POWER_SAVING_EBS,
    DISABLE_DEVICE_ADMIN_POLICY,
    DISABLE_DEX_MODE,
    DISABLE_POWER_SAVING_LIMIT_APPS_AND_HOME_SCREEN,
    DISABLE_MULTI_USER_MODE,
}
