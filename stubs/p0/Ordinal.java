// Stand-in for the short-named library value wrapper that the analytics value log appends: of(value)
// gives the value, whose text is the number.
package p0;

public final class Ordinal {
    public final long value;

    private Ordinal(long value) {
        this.value = value;
    }

    public static Ordinal of(long value) {
        return new Ordinal(value);
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
