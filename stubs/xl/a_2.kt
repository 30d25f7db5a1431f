// Stand-in for the Kotlin no-argument function type under the short name a_2 (xl).
package xl

typealias a_2 = () -> Any?
