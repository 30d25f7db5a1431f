/*
 * Measure policy whose measure always throws IllegalStateException, so any measurement using it
 * fails at once.
 */
package compose.node;

import java.util.List;

public final class UndefinedMeasurePolicy
extends MeasurePolicy {
    @Override
    public final MeasureResult measure(MeasureScope measureScope, List list, long l) {
        throw new IllegalStateException("Undefined measure and it is required");
    }
}
