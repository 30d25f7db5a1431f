package score.filter;

import com.samsung.android.sm.core.data.PkgUid;

import java.util.HashSet;

/**
 * Follows which apps of a checkable list are left unchecked: rows add and remove their app in
 * selectedUids, then call updateState, which tells the listener that the selection changed.
 */
public class FilterController {
    public final HashSet<PkgUid> selectedUids = new HashSet<>();
    /** Run on each change of the selection; may be null. */
    public Runnable stateListener;

    public void updateState() {
        if (stateListener != null) {
            stateListener.run();
        }
    }
}
