// Stand-in for a window size class as a single bit (1, 2, 4, ... 64) keyed in size maps.
package regions

data class RegionFlag(@JvmField val bits: Int)
