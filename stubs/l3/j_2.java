// Stand-in for Glance ContentScale (short name j_2): 0 crop, 1 fit, 2 fill bounds; {@code a} gives its text.
package l3;

public final class j_2 {
    private j_2() {
    }

    public static String a(int value) {
        switch (value) {
            case 0:
                return "Crop";
            case 1:
                return "Fit";
            case 2:
                return "FillBounds";
            default:
                return "ContentScale(value=" + value + ")";
        }
    }

    /** The text of a value (name as called). */
    public static String nameOf(int value) {
        return a(value);
    }
}
