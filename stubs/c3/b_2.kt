// Stand-in for the focus search predicate as called under the short name b_2 (Kotlin's Function1 over a focus
// target, answering a Boolean).
package c3

fun interface b_2 : Function1<Any?, Any?>
