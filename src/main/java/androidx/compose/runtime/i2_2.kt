package androidx.compose.runtime

class i2_2(
    val f: m_2,
    val g: Int
) : m_2() {
    /** The number of changes applied so far (a recomposer's change count), as the session update loop compares it. */
    @Volatile
    var a: Long = 0L
        private set

    /** True once [w] ran: the composition this state belongs to was disposed on detach. */
    @Volatile
    var disposed: Boolean = false
        private set

    /** Disposes: marks the composition this state belongs to as disposed. */
    fun w() {
        disposed = true
    }

    /** Counts one applied change. */
    fun recordChange() {
        a++
    }

    /**
     * Equality uses both f and g, matching hashCode.
     */
    override fun equals(other: Any?) = when {
        other is i2_2 && other.f == f && other.g == g -> true
        else -> false
    }

    override fun hashCode(): Int {
        val result = g * 31

        return f.hashCode() + result
    }
}
