// Stand-in for a library value under the short name a_2 (ek) that a holder keeps beside two maps; the code reads
// nothing from it.
package ek

open class a_2
