package filtering;

import kotlin.jvm.functions.Function1;

/** A one-argument test of the lists' filter: an item passes when it gives true. */
public interface FilterFunction extends Function1<Object, Object> {
}
