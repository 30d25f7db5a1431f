// Stand-in for Compose runtime's RememberObserverHolder (short name l2_2): a remembered observer as the slot table
// keeps it.
package androidx.compose.runtime

class l2_2(@JvmField val wrapped: Any?)
