package selection;

import kotlin.jvm.functions.Function1;

/** A one-argument test of the lists' selection: an item is chosen when it gives true. */
public interface SelectionFunction extends Function1<Object, Object> {
}
