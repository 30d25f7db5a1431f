// Stand-in for Compose runtime's DerivedState (short name k0_2): a state computed from the states it reads.
package androidx.compose.runtime

interface k0_2
