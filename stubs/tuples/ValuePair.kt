// Stand-in for Kotlin's Pair as called under the name tuples.ValuePair.
package tuples

typealias ValuePair = Pair<Any?, Any?>
