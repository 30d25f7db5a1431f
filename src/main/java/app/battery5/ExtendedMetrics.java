package app.battery5;

import records.RecordItem;

/**
 * Backs the Metrics getters with its own fields. getName returns label, not the inherited name.
 * getCapacity returns bufferSize, default 256, not the inherited capacity.
 */
public final class ExtendedMetrics extends BaseMetrics implements RecordItem {
    public double ratio;
    public String label;
    public int level;
    public int count;
    public String hint;
    public int bufferSize = 256;
    /** The app's restriction type (0, 1, 2 or 3; -1 when it has none), the key restriction lists filter by. */
    public int restrictType = -1;

    @Override
    public final String getName() {
        return this.label;
    }

    @Override
    public final double getRatio() {
        return this.ratio;
    }

    @Override
    public final int getLevel() {
        return this.level;
    }

    @Override // app.battery5.BaseMetrics, app.battery5.Metrics
    public final int getCount() {
        return this.count;
    }

    @Override // app.battery5.BaseMetrics, app.battery5.Metrics
    public final void setLevel(int i) {
        this.level = i;
    }

    @Override // app.battery5.BaseMetrics, app.battery5.Metrics
    public final int getCapacity() {
        return this.bufferSize;
    }

    /** The restriction reason, which label holds. */
    @Override
    public final String getReason() {
        return this.label;
    }

    @Override
    public final int getKey() {
        return this.restrictType;
    }
}
