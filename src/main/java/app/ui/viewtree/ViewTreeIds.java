/*
 * Holds one view id constant, which is assigned in a static initializer.
 */
package app.ui.viewtree;

public abstract class ViewTreeIds {
    public static final int view_tree_view_model_store_owner;

    static {
        view_tree_view_model_store_owner = 2131364113;
    }
}
