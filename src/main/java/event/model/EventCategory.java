/*
 * Four event categories, each storing its name's first letter as initial.
 */
package event.model;

public enum EventCategory {
    UNKNOWN, TIME, PLACE, OCCASION;
    public final String initial = name().substring(0, 1);
}
