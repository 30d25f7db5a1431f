/*
 * Receives a package name, an int type and a disabled flag.
 */
package app.analytics.util;

public interface ResultCallback {
    void onResult(String packageName, int bloatwareType, boolean isDisabled);
}
