package app.ui;

/**
 * The row whose "view more" was pressed in the process list; it is handed on with the list when the
 * expand or collapse is dispatched.
 */
public interface DispatchCommand {
}
