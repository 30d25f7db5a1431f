// Stand-in for Kotlin's CoroutineContext.Element under the short name f_2 (package ml): an element of a coroutine
// context, found there by its key.
package ml

interface f_2 {
    val key: Any?
}
