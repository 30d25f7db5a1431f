/*
 * Queries rules: collects a rule's matches, tests a rule against a name and resolves record ids.
 */
package app.rules;

import app.rules.ids.ItemName;
import app.rules.ids.RecordId;
import app.rules.ids.RuleId;
import app.rules.model.Record;

import java.util.Collection;

public interface RuleChecker {
    Collection collectMatches(RuleId rule);

    boolean matches(RuleId rule, ItemName name);

    Record toRecord(RecordId id);
}
