/*
 * A single-method callback that delivers a name, an integer value and a flag in one call.
 */
package app.util;

public interface ResultCallback {
    void onResult(String name, int value, boolean flag);
}
