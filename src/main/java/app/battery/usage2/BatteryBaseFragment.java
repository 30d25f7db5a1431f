/*
 * Declares an empty abstract fragment base with no members of its own.
 */
package app.battery.usage2;

public abstract class BatteryBaseFragment extends androidx.fragment.app.k0_2 {
}
