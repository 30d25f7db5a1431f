/*
 * One log entry flattened to a single line, with its level and a selection flag that starts false.
 */
package app.testmenu;

public final class LogLine {
    public final String text;
    public final int level;
    public boolean selected;

    public LogLine(String text, int level) {
        this.text = text.replace("\n", " ");
        this.level = level;
        this.selected = false;
    }
}
