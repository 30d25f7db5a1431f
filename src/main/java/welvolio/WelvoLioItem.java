/*
 * Contract for one reboot step: beforeReboot reports success, afterReboot runs after reboot, and
 * clearState is optional.
 */
package welvolio;

public interface WelvoLioItem {
    void afterReboot();

    default void clearState() {
    }

    boolean beforeReboot();
}
