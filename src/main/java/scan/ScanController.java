package scan;

import com.samsung.android.sm.core.data.PkgUid;

/**
 * Drives a package-by-package scan: reports the scan of a package at a progress percentage,
 * tells whether a package can be scanned (is installed), and ends the scan.
 */
public interface ScanController {
    void scanPackage(int percent, PkgUid pkgUid);

    boolean isValidPackage(PkgUid pkgUid);

    void finish();
}
