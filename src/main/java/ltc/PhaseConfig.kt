package ltc

/** How many entries a phase holds at most, and whether it holds none. */
interface PhaseConfig {
    fun maxCount(): Int

    fun isEmpty(): Boolean
}
