/*
 * Gives the log level to use by default, which is QUIET.
 */
package app.logging;

public abstract class LogSettings {
  public static final LogLevel defaultLevel = LogLevel.QUIET;
}
