// Stand-in for MPAndroidChart Description under its short name: a text drawn in a chart corner.
package t7;

public class c_2 {
    public String text = "";
    public boolean enabled = true;
}
