package powersaving

// The power-mode settings of app.powermode3 under the names the selection screen gives them
// (same ids: 0 brightness, 1 CPU limit, 2 always-on display, 3 5G, 4 limit apps, 5/8 per level,
// 6 refresh rate, 7 cover refresh rate, 10 screen timeout, 11 dark mode, 12 maximum saving,
// 14 animations, 15 blur).
typealias Key0Setting = app.powermode3.AccessibilitySetting
typealias Key1Setting = app.powermode3.BrightnessSetting
typealias Key2Setting = app.powermode3.AodSetting
typealias Key3Setting = app.powermode3.AppStateCollector
typealias Key4Setting = app.powermode3.ClearDataAction4
typealias VariantSetting = app.powermode3.ClearDataActionMode
typealias Key6Setting = app.powermode3.PowerModeRefreshRate
typealias Key7Setting = app.powermode3.ClearDataAction7
typealias Key10Setting = app.powermode3.ScreenTimeOutPowerMode
typealias Key11Setting = app.powermode3.DarkModeSetting
typealias LimitedAppsSetting = app.powermode3.PowerModeEbsSetting
typealias Key14Setting = app.powermode3.PowerModeAnimation
typealias Key15Setting = app.powermode3.PowerModeBlur
typealias PowerMode = app.powermode3.PowerModeConfig
typealias PowerModeDelegate = app.powermode3.PowerModeHandler
typealias SettingCheckState = app.powermode3.ClearDataResultFactory
typealias SettingController = app.powermode3.ChinaSetting
typealias PowerModeController = app.powermode3.PowerModeConfig
