package process;

/**
 * Marks the application class that tells its main process from the others.
 */
public interface ProcessCheck {
}
