/*
 * Base for a boolean test that subclasses run against the stored key.
 */
package app.battery3;

public abstract class ConditionChecker {
    public String key;

    public abstract boolean check();
}
