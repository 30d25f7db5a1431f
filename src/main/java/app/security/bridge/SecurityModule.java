package app.security.bridge;

/**
 * One security module of the security screen: started with the holder its results go to, stopped
 * when the screen's view model is cleared; its state is what it last found (null if nothing).
 */
public interface SecurityModule {
    void start(Object resultHolder);

    void stop();

    Object getState();
}
