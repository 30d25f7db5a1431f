// Stand-in for the analytics SDK's helper under the short name a_2 (jc), made with its kind and owner; the code reads
// nothing from it.
package jc

class a_2(@JvmField val kind: Int, @JvmField val owner: Any?)
