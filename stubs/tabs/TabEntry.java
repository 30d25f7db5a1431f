// Stand-in for Material TabLayout.Tab, under the name the code gives it: a tab's position.
package tabs;

public class TabEntry {
    /** Position in the tab row, or -1 when not added. */
    public int position = -1;

    public int getPosition() {
        return position;
    }
}
