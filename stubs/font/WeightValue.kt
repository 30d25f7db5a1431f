// Stand-in for Compose text's FontWeight (as font.WeightValue): a weight from 1 to 1000.
package font

class WeightValue(val weight: Int) {
    override fun equals(other: Any?): Boolean = other is WeightValue && other.weight == weight
    override fun hashCode(): Int = weight
}
