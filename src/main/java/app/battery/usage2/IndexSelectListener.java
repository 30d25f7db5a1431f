/*
 * Single-method callback that receives the index of a selected item.
 */
package app.battery.usage2;

public interface IndexSelectListener {
    void onIndexSelected(int index);
}
