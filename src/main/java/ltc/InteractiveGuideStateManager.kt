package ltc

/** The hard long-term-charge phase under the name the default phase lists it by. */
typealias InteractiveGuideStateManager = HardPhase
