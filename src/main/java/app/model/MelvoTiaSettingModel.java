/*
 * Mutable holder of a single enabled flag, false until set.
 */
package app.model;

public final class MelvoTiaSettingModel {
    public boolean isEnabled = false;
}
