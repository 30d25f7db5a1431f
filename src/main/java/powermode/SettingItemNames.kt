package powermode

// The power-mode options of app.powermode under the names the EBS start-up gives them by slot
// (0 brightness, 1 CPU limit, 2 always-on display, 3 5G, 4 limit apps, 5/8 per level, 6 refresh
// rate, 7 cover refresh rate, 10 screen timeout, 11 dark mode).
typealias Slot0SettingItem = app.powermode.AutoBrightnessHandler
typealias Slot1SettingItem = app.powermode.CpuLimitItem
typealias Slot2SettingItem = app.powermode.AodItem
typealias Slot3SettingItem = app.powermode.AppPowerCheckItem
typealias Slot4SettingItem = app.powermode.AdaptiveChargeReceiver
typealias TypedSettingItem = app.powermode.AppUsageCheckItem
typealias Slot6SettingItem = app.powermode.RefreshRateToggle
typealias Slot7SettingItem = app.powermode.CoverRefreshRateItem
typealias Slot10SettingItem = app.powermode.DeviceProtectionCheckItem
typealias Slot11SettingItem = app.powermode.BackgroundAppHandler
