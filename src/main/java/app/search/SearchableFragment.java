package app.search;

/** A settings page that shows the searched preference when a settings search reaches it again. */
public interface SearchableFragment {
    void onSearch();
}
