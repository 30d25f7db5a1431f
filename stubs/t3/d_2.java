// Stand-in for Glance Dimension.Fill (short name d_2): fill the parent.
package t3;

public final class d_2 extends Dimension {
    public static final d_2 a = new d_2();

    private d_2() {
    }
}
