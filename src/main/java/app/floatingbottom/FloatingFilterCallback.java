package app.floatingbottom;

import sorting.SortListener;

/**
 * Told the filter type picked in a list's sort spinner: the spinner reports its chosen entry, which
 * is the filter type.
 */
public interface FloatingFilterCallback extends SortListener {
    void onFilterTypeChanged(int filterType);

    @Override
    default void onSortTypeChanged(int mode) {
        onFilterTypeChanged(mode);
    }
}
