/*
 * Immutable pair of an average and a standard deviation, with equality, hashing and a string form
 * all based on the two values.
 */
package app.battery;

public final class BatteryUsageStats {
    public final double average;
    public final double standardDeviation;

    public BatteryUsageStats(double average, double standardDeviation) {
        this.average = average;
        this.standardDeviation = standardDeviation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatteryUsageStats)) {
            return false;
        }
        BatteryUsageStats other = (BatteryUsageStats) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==, so
        // equal objects also produce the same bit-based hash below.
        return Double.compare(this.average, other.average) == 0 && Double.compare(this.standardDeviation, other.standardDeviation) == 0;
    }

    @Override
    public final int hashCode() {
        // The average's hash is multiplied by 31 before adding the deviation's hash, so swapping
        // the two values usually changes the result.
        return Double.hashCode(this.standardDeviation) + Double.hashCode(this.average) * 31;
    }

    @Override
    public final String toString() {
        return "BatteryUsageStats(average=" + this.average + ", standardDeviation=" + this.standardDeviation + ")";
    }
}
