// Stand-in for the Kotlin standard library's Function0 as called under the name vl.Supplier2: a function of no
// arguments.
package vl

typealias Supplier2 = () -> Any?
