/*
 * Value type for an integer start/end pair, with equality and hashing based on both fields and a
 * labelled toString.
 */
package app.util;

import app.analytics.ValueUtils;

public final class SpanRange {
    public final int start;
    public final int end;

    public SpanRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpanRange)) {
            return false;
        }
        SpanRange spanRange = (SpanRange) obj;
        // Equal only to another SpanRange with the same start and end; subclass instances cannot
        // occur because the class is final.
        return this.start == spanRange.start && this.end == spanRange.end;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is 31*start+end; for example (2,
        // 5) gives 67.
        return Integer.hashCode(this.end) + (Integer.hashCode(this.start) * 31);
    }

    @Override
    public final String toString() {
        return ValueUtils.buildKey(this.start, this.end, "SpanRange(start=", ", end=", ")");
    }
}
