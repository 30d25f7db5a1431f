package search;

import android.view.View;

/**
 * A screen that can scroll a searched setting's row into view; a setting reached from search is
 * scrolled to only when its host implements this.
 */
public interface SearchResultScrollable {
    void scrollToSearchResult(View view);
}
