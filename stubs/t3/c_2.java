// Stand-in for Glance Dimension.Expand (short name c_2): take the space left in a row or column.
package t3;

public final class c_2 extends Dimension {
    public static final c_2 a = new c_2();

    private c_2() {
    }
}
