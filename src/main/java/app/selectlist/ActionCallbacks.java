package app.selectlist;

/**
 * The two menu actions a SelectListActivity supplies through createMenuCallbacks.
 */
public interface ActionCallbacks {
    void onFirstAction();

    void onSecondAction();
}
