/*
 * An immutable value holding two display switches and a float threshold, with equals, hashCode and
 * toString built from all three fields.
 */
package protection.pattern;

import app.battery.usage.HashUtils;

public final class ProtectionPatternInfo {
    public final boolean showMarker;
    public final boolean showPattern;
    public final float threshold;

    public ProtectionPatternInfo(boolean showPattern, boolean showMarker, float threshold) {
        this.showPattern = showPattern;
        this.showMarker = showMarker;
        this.threshold = threshold;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtectionPatternInfo)) {
            return false;
        }
        ProtectionPatternInfo protectionPatternInfo = (ProtectionPatternInfo) obj;
        if (showPattern != protectionPatternInfo.showPattern) {
            return false;
        }
        if (showMarker != protectionPatternInfo.showMarker) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, unlike ==. That keeps
        // equals consistent with Float.hashCode below.
        return Float.compare(threshold, protectionPatternInfo.threshold) == 0;
    }

    @Override
    public final int hashCode() {
        // The two booleans are folded together through HashUtils.hashBoolean, then the threshold's
        // hash is added. Since equals and hashCode use the same three fields, equal objects give
        // equal hashes.
        int hashBoolean = HashUtils.hashBoolean(Boolean.hashCode(showPattern) * 31, 31, showMarker);
        return Float.hashCode(threshold) + hashBoolean;
    }

    @Override
    public final String toString() {
        return "ProtectionPatternInfo(showPattern=" + showPattern + ", showMarker=" + showMarker + ", threshold=" + threshold + ")";
    }
}
