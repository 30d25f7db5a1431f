package app.ui.layout;

/**
 * An adapter that can show its items as a list or as a grid: the host tells it the mode and, for
 * the grid, how many items are selected and how many columns there are.
 */
public interface GridModeListener {
    void setGridState(int selectedCount, int columnCount);

    void setViewMode(int mode);
}
