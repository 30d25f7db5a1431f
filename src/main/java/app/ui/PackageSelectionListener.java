/*
 * Callback fired when a listed package is toggled; IssueFixDialogFragment implements it to flip
 * that package in its selection.
 */
package app.ui;

import com.samsung.android.sm.core.data.PkgUid;

public interface PackageSelectionListener {
    void onPackageToggled(int position, PkgUid pkgUid);
}
