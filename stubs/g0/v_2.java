// Stand-in for Compose runtime StateRecord (package g0 is compose's snapshot package, v_2 StateRecord): one value
// of a state object, tagged with the id of the snapshot that wrote it.
package g0;

public abstract class v_2 {
    public long snapshotId;
    /** The next (older) record of the same state object. */
    public v_2 next;

    public v_2(long snapshotId) {
        this.snapshotId = snapshotId;
    }

    /** assign: copies the value of {@code value} into this record. */
    public abstract void a(v_2 value);

    /** create: a new record for {@code snapshotId} with this record's value. */
    public abstract v_2 b(long snapshotId);
}
