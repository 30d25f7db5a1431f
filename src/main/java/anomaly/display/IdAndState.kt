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
        // id is compared by value, but state only by identity.
        return state === other.state
    }

    override fun hashCode(): Int {
        // Throws NullPointerException while id or state is still null.
        var result = id!!.hashCode()
        result = 31 * result + state!!.hashCode()
        return result
    }

    override fun toString(): String {
        return "IdAndState(id=" + this.id + ", state=" + this.state + ")"
    }
}
