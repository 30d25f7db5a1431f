/*
 * Contract for running a task in the background and for stopping that background work.
 */
package app.selnetia;

public interface CommandExecutor {
    void execute(Runnable astTransformResult);

    public abstract void stop();
}
