package app.reboot2;

/**
 * One step of a silent reboot. beforeReboot reports whether the step is ready, afterReboot undoes
 * it once the device is back, and cleanup defaults to a no-op for steps with nothing left over.
 */
public interface RebootItem {
    boolean beforeReboot();

    void afterReboot();

    default void cleanup() {
    }

    /** Moves what the step saved under an older storage layout to the current one; a no-op for steps with none. */
    default void migrate() {
    }
}
