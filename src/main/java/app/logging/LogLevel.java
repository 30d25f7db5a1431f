package app.logging;

/**
 * How much the app's logging writes; QUIET is the shared default.
 */
public enum LogLevel {
    QUIET
}
