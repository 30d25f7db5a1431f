/*
 * Supplies int sort keys to comparators, choosing the source by kind: 0 reads an
 * AppIssueHistoryData redDot, 1 parses a String, and any other kind reads a QEntry stateIndex. An
 * object of the wrong type fails the cast.
 */
package app.optimize;

import com.samsung.android.sm.history.data.AppIssueHistoryData;

import app.privoro.analysis.QEntry;

import java.util.function.ToIntFunction;

public final class IntValueExtractor implements ToIntFunction {
    public final int kind;

    public IntValueExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final int applyAsInt(Object o) {
        switch (kind) {
            case 0:
                return ((AppIssueHistoryData) o).redDot;
            case 1:
                return Integer.parseInt((String) o);
            default:
                return ((QEntry) o).stateIndex;
        }
    }
}
