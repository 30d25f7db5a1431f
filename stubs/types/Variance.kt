// Stand-in name: kotlin-reflect's Variance as callers in package types name it; the stand-in is co.Variance.
package types

typealias Variance = co.Variance
