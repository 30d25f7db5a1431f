// Stand-in for Compose runtime's ComposerImpl.CompositionContextImpl (short name s_2): the composition context a
// composer hands to its subcompositions; a is the context it stands for.
package androidx.compose.runtime

class s_2(@JvmField val a: a0_2?) : a0_2()
