package items

/** Makes the empty collection an item kind is held in. */
interface ItemProvider {
    fun createCollection(): Any
}
