package app.battery2;

/**
 * A handler whose use is set by its kind number; it keeps the object it acts for. Kind 25 is the
 * local policy dialog's handler: the progress task finishes that dialog through {@link #host}
 * once the policy is applied.
 */
public class PolicyInChinaActionHandler {
    public final int kind;
    public final Object host;

    public PolicyInChinaActionHandler(int kind) {
        this(kind, null);
    }

    public PolicyInChinaActionHandler(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
