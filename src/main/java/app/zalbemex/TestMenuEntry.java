/*
 * Data for one test menu entry: title and summary text, an action object, and a mutable selected
 * flag that starts false.
 */
package app.zalbemex;

import dalrerio.WirelessTxStatus;

public final class TestMenuEntry {
    public final String title;
    public final String summary;
    public Boolean selected = false;
    public final WirelessTxStatus action;

    public TestMenuEntry(String title, String summary, WirelessTxStatus action) {
        this.title = title;
        this.summary = summary;
        this.action = action;
    }
}
