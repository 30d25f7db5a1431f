/*
 * Wraps a mutable int count with value equality: counters with the same count are equal and hash
 * alike, so changing count while one sits in a hash-based collection breaks lookup.
 */
package counter;

import text.StringUtils;

public final class DeltaCounter {
    public int count;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeltaCounter)) {
            return false;
        }
        return this.count == ((DeltaCounter) other).count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return StringUtils.finishWith(new StringBuilder("DeltaCounter(count="), this.count, ')');
    }
}
