/*
 * An empty abstract class with no members or behavior of its own; subclasses supply everything.
 */
package app.selection;

public abstract class SwitchMapHolder {
}
