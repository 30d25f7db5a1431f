package app.score;

import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;

/**
 * Receives the whole list of packages after a change.
 */
public interface OptListListener {
    void onOptListChanged(ArrayList<PkgUid> arrayList);
}
