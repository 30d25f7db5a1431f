/*
 * Declares a raw Comparator subtype that adds no methods of its own.
 */
package util.comparators;

import java.util.Comparator;

public interface ReversibleComparator extends Comparator {
}
