// Stand-in for AndroidX DataStore's Data state (short name d_2 in o2): the stored value and its version.
package o2

class d_2(@JvmField val value: Any?, @JvmField val version: Int)
