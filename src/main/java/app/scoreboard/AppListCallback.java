package app.scoreboard;

/**
 * Marks a screen that an app list reports to; the code calls none of its members.
 */
public interface AppListCallback {
}
