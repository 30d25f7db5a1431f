package util.comparators;

import java.util.Comparator;

/** A raw comparator in its forward order, the order that ReversingComparator turns around. */
public interface ForwardComparator extends Comparator {
}
