// Stand-in for Compose text's TextMotion.Linearity (as app.style.BoolValue): linear, font hinting or none.
package app.style

class BoolValue(val value: Int) {
    override fun equals(other: Any?): Boolean = other is BoolValue && other.value == value
    override fun hashCode(): Int = value
}
