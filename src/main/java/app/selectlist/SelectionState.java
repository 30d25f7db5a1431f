/*
 * Selection facts handed to the menu helper: select mode, all selected, count.
 */
package app.selectlist;

public interface SelectionState {
    boolean isSelectMode();

    boolean isSelectAll();

    int getSelectedCount();
}
