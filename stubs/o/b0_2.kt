// Stand-in for Compose runtime's GroupSourceInformation (short name b0_2, package o): the source information text
// of a group (a) and where its data starts among the group's slots (b).
package o

class b0_2(@JvmField val a: String?, @JvmField val b: Int)
