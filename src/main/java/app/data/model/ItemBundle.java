/*
 * Mutable container for a count and two raw, untyped lists named extras and items.
 */
package app.data.model;

import java.util.ArrayList;

public final class ItemBundle {
    public int count;
    public ArrayList extras;
    public ArrayList items;
}
