package app.zalbemex;

/**
 * One row of the test list in mode 1: a title, an optional description, and the action run when
 * the row is chosen.
 */
public interface TestListItem {
    String getDescription();

    String getTitle();

    void run();
}
