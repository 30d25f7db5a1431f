// Stand-in for MPAndroidChart YAxis under its short name.
package t7;

public class j_2 extends a_2 {
    /** 0 left, 1 right. */
    public final int side;

    public j_2(int side) {
        this.side = side;
    }
}
