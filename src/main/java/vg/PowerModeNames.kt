package vg

// The power-mode settings of app.powermode3 under the names this view model gives them (same ids:
// 0 brightness, 1 CPU limit, 2 always-on display, 3 5G, 4 limit apps, 5/8 per level, 6 refresh
// rate, 7 cover refresh rate, 10 screen timeout, 11 dark mode, 12 maximum saving).
typealias PowerModeManager = app.powermode3.PowerModeConfig
typealias DisplayOption = app.powermode3.ClearDataActionMode
typealias CpuOption = app.powermode3.BrightnessSetting
typealias NetworkOption = app.powermode3.AodSetting
typealias LocationOption = app.powermode3.AppStateCollector
typealias BrightnessOption = app.powermode3.ClearDataAction4
typealias SoundOption = app.powermode3.PowerModeRefreshRate
typealias VibrationOption = app.powermode3.ClearDataAction7
typealias RefreshOption = app.powermode3.PowerModeEbsSetting
typealias AodOption = app.powermode3.ScreenTimeOutPowerMode
typealias AppOption = app.powermode3.DarkModeSetting
typealias OptionStateReader = app.powermode3.ClearDataResultFactory
typealias OptionSettingWriter = app.powermode3.ChinaSetting
