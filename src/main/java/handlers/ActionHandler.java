package handlers;

/**
 * Something that acts when an action (a click or a task) reaches it.
 */
public interface ActionHandler {
}
