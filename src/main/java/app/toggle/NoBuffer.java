/*
 * Stateless variant of BatterySaverUtils shared through the INSTANCE field.
 */
package app.toggle;

import battery.BatterySaverUtils;

public final class NoBuffer extends BatterySaverUtils {
    public static final NoBuffer INSTANCE = new NoBuffer();
}
