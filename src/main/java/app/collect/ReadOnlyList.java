/*
 * Joins raw List and Collection with yl.b_2 as one type and adds no members.
 */
package app.collect;

import java.util.Collection;
import java.util.List;

public interface ReadOnlyList extends List, Collection, yl.b_2 {}
