// Stand-in for Compose text's FontSynthesis (as font.SynthesisValue): which of weight and style may be synthesized.
package font

class SynthesisValue(val value: Int) {
    override fun equals(other: Any?): Boolean = other is SynthesisValue && other.value == value
    override fun hashCode(): Int = value
}
