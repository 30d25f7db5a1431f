// Stand-in names for Kotlin's captured-type ApproximationBounds (a_2) and TypeArgument (d_2) as called under the
// short package io: the same classes as in package go.
package io

typealias a_2 = go.a_2
typealias d_2 = go.d_2
