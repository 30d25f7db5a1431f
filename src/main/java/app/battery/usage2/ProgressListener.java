/*
 * Callback for one changed item or a range given by start and count.
 */
package app.battery.usage2;

public interface ProgressListener {
    public void onItemChanged(int index);

    public void onRangeChanged(int positionStart, int itemCount);
}
