package matching;

import kotlin.jvm.functions.Function1;

/** A one-argument test of the lists' match: an item matches when it gives true. */
public interface MatchFunction extends Function1<Object, Object> {
}
