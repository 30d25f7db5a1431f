package app.backup.model;

/** Whether the app icon is shown, in a backup. */
public final class AppIconData {
    public boolean enabled;

    @Override
    public String toString() {
        return "AppIconData{enabled=" + enabled + "}";
    }
}
