package app.security.bridge;

/** The app protection module; on this device it reports no state of its own. */
public final class KapModule extends SecurityModule {
    @Override
    public Object getState() {
        return null;
    }
}
