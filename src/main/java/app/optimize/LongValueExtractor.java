/*
 * Supplies long sort keys to comparators. Kind 0 reads an AppIssueHistoryData detectTime, which
 * the adapter's setItems sorts newest first; any other kind reads an AppData timestamp.
 */
package app.optimize;

import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.history.data.AppIssueHistoryData;

import java.util.function.ToLongFunction;

public final class LongValueExtractor implements ToLongFunction {
    public final int kind;

    public LongValueExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final long applyAsLong(Object o) {
        switch (kind) {
            case 0:
                return ((AppIssueHistoryData) o).detectTime;
            default:
                return ((AppData) o).timestamp;
        }
    }
}
