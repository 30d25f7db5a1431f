package app.dashboard;

/**
 * A category row of the dashboard, as the dashboard's runnables reach its view (the item view of a
 * category implements it).
 */
public interface CategoryContract {
}
