/*
 * Callback given the whole changed list of PkgUid items at once.
 */
package score;

import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;

public interface ListChangeListener {
    void onListChanged(ArrayList<PkgUid> items);
}
