// Stand-in for Kotlin's CoroutineContext under the short name e_2 (package ml): d finds the element of a key.
package ml

interface e_2 {
    fun d(key: Any?): f_2?
}
