/*
 * Callback for OptData items being added, removed or updated.
 */
package app.score;

import com.samsung.android.sm.score.data.OptData;

public interface OptDataListener {
    void onOptAdded(OptData optData);

    void onOptRemoved(OptData optData);

    void onOptUpdated(OptData optData);
}
