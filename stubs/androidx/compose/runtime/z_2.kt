// Stand-in for Compose runtime's Composition (short name z_2): a composition of content into a tree.
package androidx.compose.runtime

interface z_2
