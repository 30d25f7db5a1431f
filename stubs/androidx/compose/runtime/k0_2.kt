// Stand-in for Compose runtime's DerivedState (short name k0_2): a state computed from the states it reads; h gives
// its current record, whose f is the value it last computed.
package androidx.compose.runtime

interface k0_2 {
    fun h(): Record = Record(null)

    class Record(@JvmField val f: Any?)
}
