/*
 * Keeps one value per snapshot id: a copies another record's value in, and b copies this value
 * under a new id.
 */
package androidx.compose.runtime

class MutableStateRecord<T>(snapshotId: Long, var value: T) : g0.v_2(snapshotId) {
    override fun a(value: g0.v_2) {
        @Suppress("UNCHECKED_CAST")
        this.value = (value as MutableStateRecord<T>).value
    }

    override fun b(snapshotId: Long): g0.v_2 = MutableStateRecord(snapshotId, value)
}
