package units;

import app.glance2.AccessibilityFocusHelper;

/**
 * The shared INSTANCE always reports SecurityTask.BINARY as its unit.
 */
public final class BinaryUnit extends AccessibilityFocusHelper
{
    public static final BinaryUnit INSTANCE = new BinaryUnit();
    public static final SecurityTask unit;

    static
    {
        unit = SecurityTask.BINARY;
    }

    @Override
    public final SecurityTask getUnit()
    {
        return unit;
    }

    /** {@code bytes} in binary gigabytes (a memory size as the widgets compare it). */
    public static UnitInfo getUnitInfo(android.content.Context context, long bytes) {
        return new UnitInfo(bytes / (float) (1L << 30));
    }

    /** A size in one unit. */
    public static final class UnitInfo {
        public final float value;

        public UnitInfo(float value) {
            this.value = value;
        }
    }
}
