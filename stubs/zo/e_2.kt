// Stand-in for kotlinx.coroutines' SendChannel under the short name e_2 (package zo): q offers an element
// without suspending (trySend) and returns the send result.
package zo

interface e_2 {
    fun q(element: Any?): Any?
}
