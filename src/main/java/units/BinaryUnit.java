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

}
