/*
 * Holds a mutable title and an untyped list of entries.
 */
package app.storage;

import java.util.ArrayList;

public final class ItemList {
    public String title;
    public ArrayList entries;
}
