// Stand-in name for Kotlin's Continuation as called under the short name c_2 (package ol).
package ol

typealias c_2 = kotlin.coroutines.Continuation<Any?>
