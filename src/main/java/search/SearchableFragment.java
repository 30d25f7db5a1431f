package search;

/**
 * A fragment that shows the searched item when its activity receives a settings search intent.
 */
public interface SearchableFragment {
    void onSearchIntent();
}
