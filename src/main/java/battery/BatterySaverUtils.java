package battery;

import anomaly.display.RangeUtils;

/**
 * How a toggle's change is answered: after a buffered delay ({@code AsyncKey}) or at once
 * ({@code NoBuffer}). Toggles hand it out as their status.
 */
public abstract class BatterySaverUtils extends RangeUtils {
}
