// Stand-in for Kotlin IntProgression/IntRange (as ranges.IntSpan): first..last by step, printed as Kotlin prints it.
package ranges;

public final class IntSpan {
    public final int first;
    public final int last;
    public final int step;

    public IntSpan(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public String toString() {
        return step > 0 ? first + ".." + last + (step == 1 ? "" : " step " + step)
                : first + " downTo " + last + (step == -1 ? "" : " step " + -step);
    }
}
