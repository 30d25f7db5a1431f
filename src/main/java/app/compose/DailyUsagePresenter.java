package app.compose;

/**
 * A shared default entry of the compose listeners, one per kind; the holders that keep it only
 * construct it with their kind.
 */
public final class DailyUsagePresenter {
    public final int kind;

    public DailyUsagePresenter(int kind) {
        this.kind = kind;
    }
}
