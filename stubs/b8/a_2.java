// Stand-in for MPAndroidChart ColorTemplate under its short name.
package b8;

public final class a_2 {
    /** A default set of colors. */
    public static final int[] a = {0xff4caf50, 0xff2196f3, 0xffff9800, 0xfff44336, 0xff9c27b0};

    private a_2() {
    }
}
