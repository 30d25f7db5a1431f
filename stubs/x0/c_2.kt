// Stand-in for a Compose saveable holder read by a lambda (short name c_2 in x0): d is its value.
package x0

class c_2(@JvmField var d: Any?)
