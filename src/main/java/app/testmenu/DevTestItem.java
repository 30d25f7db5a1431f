/*
 * Contract for a dev test entry with a title, description and action.
 */
package app.testmenu;

public interface DevTestItem {
    String getDescription();

    String getTitle();

    void run();
}
