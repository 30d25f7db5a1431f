package app.ui;

/**
 * The screen that hosts the fix dialog of its app list (the resident apps screen): the dialog
 * reads and updates the screen's lists when it applies the fix.
 */
public interface AppWidgetViewModelFactory {
}
