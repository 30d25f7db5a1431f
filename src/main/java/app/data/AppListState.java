package app.data;

import java.util.ArrayList;

/**
 * A policy's target: its target type and the list of target entries that go with it.
 */
public final class AppListState {
    public String text;
    public ArrayList items;
}
