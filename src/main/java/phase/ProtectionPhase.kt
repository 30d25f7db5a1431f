package phase

/** The long-term-charge phase of devices with battery protection: the high-charge phase with its default windows. */
typealias ProtectionPhase = ltc.DefaultPhase
