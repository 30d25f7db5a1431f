package units;

import app.glance2.AccessibilityFocusHelper;

/**
 * The shared INSTANCE always reports SecurityTask.BINARY as its unit.
 */
public final class BinaryUnit extends AccessibilityFocusHelper
{
    public static final BinaryUnit INSTANCE = new BinaryUnit();
    /** Formats a byte count in this unit's base, e.g. "1.5 GB". */
    public static final app.util2.SharedUtils FORMATTER = reading.BinaryUnits.INSTANCE;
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

    /**
     * {@code bytes} formatted in binary units (as the widgets show a memory size): the value cut to
     * two decimals, the number, its unit and the whole text, e.g. 1.5, "1.5", GB, "1.5 GB".
     */
    public static SizeReading formatSize(android.content.Context context, long bytes) {
        reading.FormattedReading formatted = reading.BinaryUnits.INSTANCE.formatByteSize(context, bytes);
        return new SizeReading(formatted.value, formatted.number, SizeLabel.of(formatted.scale), formatted.text);
    }

    /** A formatted size: value, number, unit and whole text. */
    public static final class SizeReading {
        public final float value;
        public final String sizeString;
        public final SizeLabel unit;
        public final String displayText;

        public SizeReading(float value, String sizeString, SizeLabel unit, String displayText) {
            this.value = value;
            this.sizeString = sizeString;
            this.unit = unit;
            this.displayText = displayText;
        }

        public float getValue() {
            return value;
        }

        public String getSizeString() {
            return sizeString;
        }

        public SizeLabel getUnit() {
            return unit;
        }

        public String getDisplayText() {
            return displayText;
        }
    }

    /** A size unit: the string that names it alone, and its plain label. */
    public static final class SizeLabel {
        public final int labelRes;
        public final String label;

        public SizeLabel(int labelRes, String label) {
            this.labelRes = labelRes;
            this.label = label;
        }

        public int getLabelRes() {
            return labelRes;
        }

        public String getLabel() {
            return label;
        }

        static SizeLabel of(reading.ReadingScale scale) {
            int res;
            switch (scale) {
                case BYTE: res = com.samsung.android.lool.R.string.widget_unit_byte; break;
                case KB: res = com.samsung.android.lool.R.string.widget_unit_kb; break;
                case MB: res = com.samsung.android.lool.R.string.widget_unit_mb; break;
                case GB: res = com.samsung.android.lool.R.string.widget_unit_gb; break;
                default: res = com.samsung.android.lool.R.string.widget_unit_tb; break;
            }
            return new SizeLabel(res, scale.unit);
        }
    }

    /** A size in one unit. */
    public static final class UnitInfo {
        public final float value;

        public UnitInfo(float value) {
            this.value = value;
        }
    }
}
