package app.selectlist;

/**
 * The two menu actions a SelectListActivity supplies through createMenuCallbacks.
 */
public interface ActionCallbacks {
    void onFirstAction();

    void onSecondAction();

    /** The first menu action is done. */
    default void onDoneClicked() {
        onFirstAction();
    }

    /** The second menu action is search. */
    default void onSearchClicked() {
        onSecondAction();
    }
}
