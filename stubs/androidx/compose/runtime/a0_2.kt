// Stand-in for Compose runtime's CompositionContext (short name a0_2): the parent a subcomposition is composed in.
package androidx.compose.runtime

open class a0_2
