package common;

/** Hears the number of selected items of a list change. */
public interface OnItemCountChangedListener {
    void onItemCountChanged(int count);
}
