package app.scroll;

/**
 * How a fragment-switching activity lays out its content frame: the dashboard scrolls with the
 * parent scroll view, a fix page fills the frame and scrolls its own list.
 */
public enum ScrollMode {
    MAIN_PARENT_SCROLL,
    FIX_CHILD_SCROLL
}
