package app.glance;

/**
 * Told that the item at a position changed, with the payload of the change (null for a full rebind).
 */
public interface ItemUpdateCallback {
    void onItemChanged(int position, Object payload);
}
