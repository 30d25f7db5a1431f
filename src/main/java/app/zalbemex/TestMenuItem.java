/*
 * Holds one menu label flattened to a single line, its position and a selection flag that starts
 * false.
 */
package app.zalbemex;

public final class TestMenuItem {
    public final String label;
    public final int position;
    public boolean selected;

    public TestMenuItem(String label, int position) {
        this.label = label.replace("\n", " ");
        this.position = position;
        this.selected = false;
    }
}
