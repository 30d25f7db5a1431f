package flags;

/** Bit flag checks on event codes. */
public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    /** True when every bit of flag is set in value. */
    public static boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }
}
