/*
 * Decides whether a record is accepted under an evaluation context.
 */
package app.rules;

import app.rules.eval.EvalContext;
import app.rules.model.Record;

public interface FilterPredicate {
    boolean accepts(Record record, EvalContext context);
}
