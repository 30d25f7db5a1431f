package app.battery.threshold

import protection.pattern.BatteryFeatureUtil

/**
 * The battery protection policy that holds a threshold: every policy that
 * JalviBexHelper.createPolicy builds reads its threshold through getThreshold.
 */
typealias ThresholdPolicy = BatteryFeatureUtil
