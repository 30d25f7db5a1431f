package app.function;

import kotlin.jvm.functions.Function2;

/**
 * A two-argument block; it is a Kotlin Function2, so it can be handed on as a composable or fold operation.
 */
public interface BlockFunction extends Function2<Object, Object, Object> {
    @Override
    Object invoke(Object p0, Object p1);
}
