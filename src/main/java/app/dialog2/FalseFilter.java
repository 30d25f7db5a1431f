/*
 * A shared two-argument function that returns Boolean.FALSE for any pair; both arguments are cast
 * to RuleItem first, so another type throws.
 */
package app.dialog2;

import app.function.BlockFunction;
import app.rules.model.RuleItem;

public final class FalseFilter implements BlockFunction {
    public static final FalseFilter INSTANCE = new FalseFilter();

    @Override
    public final Object invoke(Object p0, Object p1) {
        RuleItem first = (RuleItem) p0;
        RuleItem second = (RuleItem) p1;
        return Boolean.FALSE;
    }
}
