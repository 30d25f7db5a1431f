package listsupport;

import androidx.recyclerview.widget.RecyclerView;

import fadingedge.FadingEdgeControl;

/**
 * Scroll callback of the rounded-corner list: each scroll refreshes the list's fading edge.
 */
public final class RecyclerViewCallback extends RecyclerView.OnScrollListener {
    public final FadingEdgeControl view;

    public RecyclerViewCallback(FadingEdgeControl view) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        view.refreshFadingEdge();
    }
}
