package step

/** The long-term-charge notices of devices with battery protection (they open the protection screen). */
typealias ProtectionStep = battery.ltc.JalviBexLtcNotifier
