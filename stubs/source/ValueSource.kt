// Stand-in for a value read through Compose runtime's snapshot state (as source.ValueSource): read gives its current value.
package source

interface ValueSource {
    fun read(): Any?
}
