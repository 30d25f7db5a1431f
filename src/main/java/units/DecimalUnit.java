/*
 * Decimal counterpart of the size unit helpers: it reports the decimal unit and its byte count,
 * and exposes a decimal formatter.
 */
package units;

import app.glance2.AccessibilityFocusHelper;

public final class DecimalUnit extends AccessibilityFocusHelper
{
    public static final DecimalUnit INSTANCE = new DecimalUnit();
    /** Formats a byte count in this unit's base, e.g. "1.5 GB". */
    public static final app.util2.SharedUtils FORMATTER = reading.DecimalUnits.INSTANCE;

    @Override
    public final long getBytesPerUnit()
    {
        double factor = SecurityTask.DECIMAL.base.value;
        // The base is cubed, cut to a long, then multiplied by 1024; for example, a base of 1000
        // gives 1,024,000,000,000.
        return (long)(factor * factor * factor) * 1024L;
    }

    @Override
    public final SecurityTask getUnit()
    {
        return SecurityTask.DECIMAL;
    }

}
