package app.melvotia.history;

import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.history.data.AppIssueHistoryData;

import java.util.function.ToLongFunction;

/**
 * Long sort key chosen by kind: kind 0 reads an issue's timestamp, and any other kind reads an
 * app's timestamp.
 */
public final class ToLongKeyFunction implements ToLongFunction {
    public final int kind;

    public ToLongKeyFunction(int value) {
        this.kind = value;
    }

    @Override
    public final long applyAsLong(Object o) {
        switch (this.kind) {
            case 0:
                return ((AppIssueHistoryData) o).detectTime;
            default:
                return ((AppData) o).timestamp;
        }
    }
}
