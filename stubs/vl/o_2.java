// Stand-in for Kotlin's kotlin.jvm.functions.Function3 as called under the short name vl.o_2: a function of three
// arguments (composable row content taking its scope, the composer and its changed flags), whose body is d; invoking
// it runs d.
package vl;

import kotlin.jvm.functions.Function3;

public interface o_2 extends Function3<Object, Object, Object, Object> {
    Object d(Object p1, Object p2, Object p3);

    @Override
    default Object invoke(Object p1, Object p2, Object p3) {
        return d(p1, p2, p3);
    }
}
