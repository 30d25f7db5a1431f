/*
 * Holds one scan entry's level, count, title, summary, enabled flag, items and config as public
 * mutable fields.
 */
package app.scan;

import app.data.AppListState;

import java.util.ArrayList;

public final class ScanItem {
    public int level;
    public String summary;
    public int count;
    public String title;
    public boolean enabled;
    public ArrayList items;
    public AppListState config;
}
