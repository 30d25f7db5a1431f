/*
 * Pairs an id with a state value; equality needs the same id and the very same state object, while
 * the hash combines both values, treating either null as 0.
 */
package anomaly.display

import n6.a0_2

class IdAndState {
    @JvmField
    var id: String? = null

    @JvmField
    var state: a0_2? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdAndState) return false
        if (id != other.id) return false
        // State is compared by reference, not by equals.
        return state === other.state
    }

    override fun hashCode(): Int {
        // A null id or state contributes 0 to the hash.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IdAndState(id=" + this.id + ", state=" + this.state + ")"
    }
}
