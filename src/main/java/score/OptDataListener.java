/*
 * Callbacks for an OptData item being removed, added or updated.
 */
package score;

import com.samsung.android.sm.score.data.OptData;

public interface OptDataListener {
    void onRemove(OptData data);

    void onAdd(OptData data);

    void onUpdate(OptData data);
}
