// Stand-in name: Compose runtime's RememberEventDispatcher as another build calls it (short name l_2 in b0); the same
// class as b0.k_2.
package b0

typealias l_2 = k_2
