package app.powermode

// The same power-mode options under the names other lists give them (same ids).
typealias PowerModeSwitchItem = AppUsageCheckItem
typealias RemoveByTypeItem = CoverRefreshRateItem

