package base.sm.app.core.battery.data;

/** An issue that tells its type. */
public interface IssueTyped {
    int getType();
}
