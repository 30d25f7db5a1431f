/*
 * Callback for a toggled list item, given its position and PkgUid.
 */
package app.cleanup;

import com.samsung.android.sm.core.data.PkgUid;

public interface SelectionListener {
    void onItemToggled(int position, PkgUid pkgUid);
}
