// Stand-in for Compose UI's Constraints accessors as called under the name unit.ConstraintUtils: reads the packed
// constraints. The low 2 bits pick the split of 31 bits between width (13 + o bits) and height (18 - o bits), with o
// 0, 2, 3 or 5; min width sits at bit 2, min height after it, max width at bit 33, max height after it. A max field
// holds value + 1, and 0 stands for unbounded (Integer.MAX_VALUE).
package unit;

public final class ConstraintUtils {
    public static final int INFINITY = Integer.MAX_VALUE;

    private ConstraintUtils() {
    }

    static int offset(long c) {
        int focus = (int) (c & 3L);
        return ((focus & 2) >> 1) * 3 + ((focus & 1) << 1);
    }

    static int widthBits(long c) {
        return 13 + offset(c);
    }

    static int heightBits(long c) {
        return 18 - offset(c);
    }

    public static int getMinWidth(long c) {
        return (int) (c >> 2) & ((1 << widthBits(c)) - 1);
    }

    public static int getMinHeight(long c) {
        return (int) (c >> (2 + widthBits(c))) & ((1 << heightBits(c)) - 1);
    }

    public static int getMaxWidth(long c) {
        int raw = (int) (c >> 33) & ((1 << widthBits(c)) - 1);
        return raw == 0 ? INFINITY : raw - 1;
    }

    public static int getMaxHeight(long c) {
        int raw = (int) (c >> (33 + widthBits(c))) & ((1 << heightBits(c)) - 1);
        return raw == 0 ? INFINITY : raw - 1;
    }
}
