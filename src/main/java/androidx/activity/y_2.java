/*
 * Holds two fixed integer ids, report_drawn and view_tree_on_back_pressed_dispatcher_owner, set in
 * a static block.
 */
package androidx.activity;

public abstract class y_2 {

    public static final int report_drawn;
    public static final int view_tree_on_back_pressed_dispatcher_owner;

    static{
        report_drawn=2131363481;
        view_tree_on_back_pressed_dispatcher_owner=2131364097;
    }
}
