package step

/** The long-term-charge notices of devices without battery protection (they open the battery screen). */
typealias FallbackStep = battery.ltc.BatteryLtcNotifier
