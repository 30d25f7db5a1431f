package result;

/**
 * A screen part that a finished action asks to load its data again and redraw.
 */
public interface ResultController {
    /** Loads the data again. */
    void refresh();

    /** Redraws the views from the data it holds. */
    void update();
}
