/*
 * Immutable entry binding an integer uid to a PackageUidInfo, whose own fields remain publicly
 * mutable.
 */
package app.data.model;

public final class UidConfigEntry {
    public final PackageUidInfo info;
    public final int uid;

    public UidConfigEntry(int uid, PackageUidInfo packageUidInfo) {
        this.uid = uid;
        this.info = packageUidInfo;
    }
}
