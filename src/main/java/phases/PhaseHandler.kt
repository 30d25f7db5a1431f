package phases

/** How long a phase waits before it starts: its delay and its default delay, in milliseconds. */
interface PhaseHandler {
    fun getDelay(): Long
    fun getDefaultDelay(): Long
}
