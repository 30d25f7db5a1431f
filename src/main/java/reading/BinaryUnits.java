/*
 * Singleton SharedUtils variant whose getByteUnitBase returns UnitSystem.BINARY, kept in the
 * static UNIT_SYSTEM constant.
 */
package reading;

import app.util2.SharedUtils;

public final class BinaryUnits extends SharedUtils {
    public static final BinaryUnits INSTANCE = new BinaryUnits();
    public static final UnitSystem UNIT_SYSTEM = UnitSystem.BINARY;

    @Override
    public final UnitSystem getByteUnitBase() {
        return UNIT_SYSTEM;
    }
}
