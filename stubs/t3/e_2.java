// Stand-in for Glance Dimension.Wrap (short name e_2): as large as the content.
package t3;

public final class e_2 extends Dimension {
    public static final e_2 a = new e_2();
    /** The instance under its long name. */
    public static final e_2 INSTANCE = a;

    private e_2() {
    }

    /** The default size of an element: wrap its content. */
    public static final e_2 DEFAULT = a;
}
