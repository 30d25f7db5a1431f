// Stand-in for Compose runtime's ComposerImpl.CompositionContextHolder (short name k2_2): the slot that holds a
// composer's composition context (a) so that it is released with its group.
package androidx.compose.runtime

class k2_2(@JvmField val a: s_2)
