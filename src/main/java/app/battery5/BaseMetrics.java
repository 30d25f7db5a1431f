package app.battery5;

/**
 * Default implementation: every getter returns null or zero except getCapacity, which returns the
 * capacity field, and setLevel ignores its argument.
 */
public class BaseMetrics implements Metrics, app.battery.model.ListItem {
    public String name;
    public String text;
    public boolean enabled;
    public int priority;
    public int timeout;
    public int capacity;

    @Override // app.battery5.Metrics
    public String getName() {
        return null;
    }

    @Override // app.battery5.Metrics
    public double getRatio() {
        return 0.0;
    }

    @Override // app.battery5.Metrics
    public void setLevel(int i) {
    }

    @Override // app.battery5.Metrics
    public int getLevel() {
        return 0;
    }

    @Override // app.battery5.Metrics
    public int getCount() {
        return 0;
    }

    @Override // app.battery5.Metrics
    public int getCapacity() {
        return this.capacity;
    }

    /**
     * Newlines become spaces so text stays on one line; a null argument is stored as null.
     */
    public final void setText(String str) {
        if (str != null) {
            str = str.replace("\n", " ");
        }
        this.text = str;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    /** As a list row, its kind is its capacity: 2 is the header row a suspicious apps list puts above the intelligent apps. */
    @Override // app.battery.model.ListItem
    public int getFlags() {
        return capacity;
    }

    @Override // app.battery.model.ListItem
    public int getType() {
        return 0;
    }
}
