/*
 * Mutable holder of a single enabled flag, false until set.
 */
package app.model;

public final class PririDexToggleModel {
    public boolean enabled = false;
}
