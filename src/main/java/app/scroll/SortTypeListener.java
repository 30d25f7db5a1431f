package app.scroll;

/** Hears the sort order the user picked for a list. */
public interface SortTypeListener {
    void onSortTypeSelected(int sortType);
}
