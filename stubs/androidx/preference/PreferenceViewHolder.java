// Stand-in for AndroidX PreferenceViewHolder: a preference row's holder that finds the row's views
// by id (remembering what it found).
package androidx.preference;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.u1_2;

public class PreferenceViewHolder extends u1_2 {
    private final SparseArray<View> mCache = new SparseArray<>();
    boolean mDividerAllowed = true;

    /** Whether a divider may be drawn with this row. */
    public final void W(boolean allowed) {
        mDividerAllowed = allowed;
    }

    public PreferenceViewHolder(View itemView) {
        super(itemView);
    }

    public View findViewById(int id) {
        View cached = mCache.get(id);
        if (cached != null) {
            return cached;
        }
        View view = itemView.findViewById(id);
        if (view != null) {
            mCache.put(id, view);
        }
        return view;
    }
}
