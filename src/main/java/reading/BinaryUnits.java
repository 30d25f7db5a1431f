package reading;

import reading.SizeUnits;

/**
 * Singleton unit set whose byte unit base is UnitSystem.BINARY.
 */
public final class BinaryUnits extends SizeUnits {
    public static final BinaryUnits INSTANCE = new BinaryUnits();
    public static final UnitSystem UNIT_SYSTEM = UnitSystem.BINARY;

    @Override
    public final UnitSystem getByteUnitBase() {
        return UNIT_SYSTEM;
    }
}
