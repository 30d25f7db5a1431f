package app.widget.util;

/** Text of a widget size flag for the logs. */
public final class WidgetSizeNames {
    private WidgetSizeNames() {
    }

    /** The flag's bit in binary form, e.g. 8 gives "size 0b1000"; 0 gives "size none". */
    public static String nameOf(int sizeFlag) {
        return sizeFlag == 0 ? "size none" : "size 0b" + Integer.toBinaryString(sizeFlag);
    }
}
