package reading;

import app.util2.SharedUtils;

public final class DecimalUnits extends SharedUtils {
    public static final DecimalUnits INSTANCE = new DecimalUnits();

    @Override
    public final long getTerabyteThreshold() {
        double base = UnitSystem.DECIMAL.base.value;
        // The cube is cast to long before the multiply by 1024. With a base of 1000 this gives
        // 1,000,000,000 × 1024 = 1,024,000,000,000.
        return (long) (base * base * base) * 1024L;
    }

    @Override
    public final UnitSystem getByteUnitBase() {
        return UnitSystem.DECIMAL;
    }
}
