package battery;

import java.util.ArrayList;

/**
 * Told by a battery data loader when its list changes and when a load finishes. A listener that
 * only follows the list needs no load hook.
 */
public interface DataLoadListener {
    void onListChanged(ArrayList list);

    default void onDataLoaded() {
    }
}
