package androidx.compose.runtime

class i2_2(
    val f: m_2,
    val g: Int
) : m_2() {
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
