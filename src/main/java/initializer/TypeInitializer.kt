package initializer

/** Makes the empty collection a type stands for. */
interface TypeInitializer {
    fun createCollection(): Any?
}
