package reading;

import com.samsung.android.lool.R;

/**
 * The unit a byte size is shown in, with its format string (one %s for the number) and its plain
 * unit text for use without a context.
 */
public enum ReadingScale {
    BYTE(R.string.string_byte, "B"),
    KB(R.string.string_kb, "KB"),
    MB(R.string.string_mb, "MB"),
    GB(R.string.string_gb, "GB"),
    TB(R.string.string_tb, "TB");

    public final int stringRes;
    public final String unit;

    ReadingScale(int stringRes, String unit) {
        this.stringRes = stringRes;
        this.unit = unit;
    }
}
