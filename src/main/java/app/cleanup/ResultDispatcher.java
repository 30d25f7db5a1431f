/*
 * Observer callback that routes each IndexedValue to one of four static CacheFragment handlers,
 * picked by the int fixed at construction: 0 cache data, 1 app data, 2 score data, any other value
 * issue data.
 */
package app.cleanup;

import app.data.model.IndexedValue;
import v3.c0_2;

public final class ResultDispatcher implements c0_2 {
    public final int delegated;
    public final CacheFragment subject;

    public ResultDispatcher(CacheFragment cacheFragment, int i) {
        this.subject = cacheFragment;
        this.delegated = i;
    }

    @Override
    public final void b(Object obj) {
        int i = this.delegated;
        if (i == 0) {
            CacheFragment.onCacheData(this.subject, (IndexedValue) obj);
        } else if (i == 1) {
            CacheFragment.onAppData(this.subject, (IndexedValue) obj);
        } else if (i == 2) {
            CacheFragment.onScoreData(this.subject, (IndexedValue) obj);
        } else {
            CacheFragment.onIssueData(this.subject, (IndexedValue) obj);
        }
    }
}
