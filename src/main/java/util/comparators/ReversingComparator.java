/*
 * Reverses an order by handing its two arguments to the wrapped ForwardComparator in swapped
 * order, so compare(a, b) returns comparator.compare(b, a).
 */
package util.comparators;

public final class ReversingComparator implements ReversibleComparator {

    public final ForwardComparator comparator;

    public ReversingComparator(ForwardComparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object arg1, Object arg2) {
        return comparator.compare(arg2, arg1);
    }
}
