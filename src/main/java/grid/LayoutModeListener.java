package grid;

/** A list that can show its items as a list or as a grid. */
public interface LayoutModeListener {
    /** The grid's offset (the height the grid may fill; 0 when unknown) and its column count. */
    void setSpanLayout(int spanOffset, int spanCount);

    /** 1001 shows a grid, 1002 a list. */
    void setLayoutMode(int mode);
}
