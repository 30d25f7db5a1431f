package app.battery2;

import app.battery.graph.DailyUsageDateController;

/**
 * A handler whose use is set by its kind number; it keeps the object it acts for. Kind 25 is the
 * local policy dialog's handler: the progress task finishes that dialog through {@link #host}
 * once the policy is applied. Kind 21 takes the day picked on the battery screen's preview graph
 * to that preview ({@link #host}).
 */
public class PolicyInChinaActionHandler implements DailyUsageDateController {
    public final int kind;
    public final Object host;

    public PolicyInChinaActionHandler(int kind) {
        this(kind, null);
    }

    public PolicyInChinaActionHandler(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    /** The object this handler acts for: the uninstall service's storage worker. */
    public Object getWorker() {
        return host;
    }

    /** Kind 21: the preview shows the picked day. */
    @Override
    public void updateDateRangeFull(int index) {
        ((DailyUsageDateController) this.host).updateDateRangeFull(index);
    }

    /** Kind 21: the preview shows the day of the hours picked. */
    @Override
    public void updateDateRange(int index, int hours) {
        ((DailyUsageDateController) this.host).updateDateRange(index, hours);
    }
}
