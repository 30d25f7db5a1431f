/*
 * Mutable record pairing a PkgUid with an int state; it starts with state 0 and no PkgUid.
 */
package app.data.model;

import com.samsung.android.sm.core.data.PkgUid;

public final class PackageUidInfo {
    public PkgUid pkgUid;
    public int state;

    public PackageUidInfo() {
        this.state = 0;
        this.pkgUid = null;
    }
}
