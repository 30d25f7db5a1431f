// Stand-in for MPAndroidChart XAxis under its short name.
package t7;

public class i_2 extends a_2 {
    /** Position: 0 top, 1 bottom, 2 both sides, 3 top inside, 4 bottom inside. */
    public int B = 0;
}
