package app.nudge;

/**
 * The steps of a battery settings screen: set up its preferences and their change handlers, and
 * scroll to the preference that the opening intent names. Screens name them one way or the other;
 * a step a screen does not name does nothing.
 */
public interface BatterySettingsCallbacks {
    default void initPreferences() {
    }

    default void initChangeHandlers() {
    }

    default void scrollToTargetPreference() {
    }

    default void scrollToRequestedPreference() {
    }
}
