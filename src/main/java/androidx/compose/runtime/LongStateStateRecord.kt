/*
 * Holds a long per snapshot record; a copies another record's value in, b clones it under a new
 * id.
 */
package androidx.compose.runtime

class LongStateStateRecord(snapshotId: Long, value: Long) : g0.v_2(snapshotId) {

    var value: Long = value

    override fun a(record: g0.v_2) {
        value = (record as LongStateStateRecord).value
    }

    override fun b(snapshotId: Long): g0.v_2 {
        return LongStateStateRecord(snapshotId, value)
    }
}
