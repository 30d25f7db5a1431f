package util

typealias SettingItemArrays = AnomalyMessageFormatter
