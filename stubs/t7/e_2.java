// Stand-in for MPAndroidChart Legend under its short name.
package t7;

public class e_2 {
    /** Whether the legend is shown. */
    public boolean a = true;
}
