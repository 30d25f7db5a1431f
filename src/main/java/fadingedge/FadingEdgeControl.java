package fadingedge;

/**
 * A scrolling view whose fading edge follows a FadingEdgeState and an optional color; the
 * sesl methods come from the scrolling view it extends.
 */
public interface FadingEdgeControl {
    FadingEdgeState getFadingEdgeState();

    void setFadingEdgeStateInternal(FadingEdgeState state);

    Integer getFadingEdgeColor();

    void setFadingEdgeColorInternal(Integer color);

    void refreshFadingEdge();

    void seslSetFadingEdgeColor(int color);

    void seslSetFadingEdgeEnabled(boolean enabled);

    void seslSetFadingEdgeEnabled(boolean enabled, boolean top, boolean bottom);

    void seslSetFadingEdgeEnabled(boolean enabled, int top, int bottom);
}
