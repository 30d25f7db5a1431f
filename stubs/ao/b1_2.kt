// Stand-in name for kotlin-reflect's Variance as called under the short name b1_2 (ao is the compiler's types
// package): the same enum as co.Variance.
package ao

typealias b1_2 = co.Variance
