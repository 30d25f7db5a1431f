// Stand-in for the cloud SDK's predicate adapter (short name j_2): tests an element with a function
// that answers a Boolean (a java.util.function Function or Predicate, or a Kotlin Function1).
package com.samsung.scsp.common;

import java.util.function.Function;
import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class j_2 implements Predicate<Object> {
    private final int kind;
    private final Object function;

    public j_2(int kind, Object function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean test(Object element) {
        Object result;
        if (function instanceof Predicate) {
            result = ((Predicate<Object>) function).test(element);
        } else if (function instanceof Function) {
            result = ((Function<Object, Object>) function).apply(element);
        } else {
            result = ((Function1<Object, Object>) function).invoke(element);
        }
        return Boolean.TRUE.equals(result);
    }
}
