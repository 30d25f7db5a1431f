package battery;

import java.util.ArrayList;
import java.util.List;

import app.battery4.ResultListener;

/**
 * Told by a battery data loader when its list changes and when a load finishes. A listener that
 * only follows the list needs no load hook. The loaders call it as their ResultListener.
 */
public interface DataLoadListener extends ResultListener {
    void onListChanged(ArrayList list);

    default void onDataLoaded() {
    }

    @Override
    default void onListLoaded(List<?> dataList) {
        onListChanged(new ArrayList<>(dataList));
    }

    @Override
    default void onComplete() {
        onDataLoaded();
    }
}
