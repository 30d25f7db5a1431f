/*
 * Exposes DEFAULT_RULE, which is the same value as BuiltinRules.BASE_RULE.
 */
package app.rules;

import app.rules.builtin.BuiltinRules;
import app.rules.ids.RuleId;

public abstract class RuleDefaults {
    public static final RuleId DEFAULT_RULE = BuiltinRules.BASE_RULE;
}
