// Stand-in for Glance GlanceModifier (package z2 is glance's short package): an ordered chain of modifier elements.
package z2;

import kotlin.jvm.functions.Function2;

public interface n_2 {
    /** foldIn: runs {@code operation} over the elements, outermost first. */
    Object a(Object initial, Function2<Object, ? super m_2, Object> operation);

    /** foldIn under its long name. */
    @SuppressWarnings("unchecked")
    default <R> R foldIn(R initial, Function2<? super R, ? super m_2, ? extends R> operation) {
        return (R) a(initial, (Function2<Object, ? super m_2, Object>) (Function2<?, ?, ?>) operation);
    }

    /** any: whether any element matches {@code predicate}. */
    default boolean any(kotlin.jvm.functions.Function1<? super m_2, Boolean> predicate) {
        return (Boolean) a(Boolean.FALSE, (acc, element) -> (Boolean) acc || predicate.invoke(element));
    }

    /** then: this modifier followed by {@code other}. */
    default n_2 d(n_2 other) {
        return other == l_2.a ? this : new CombinedModifier(this, other);
    }

    final class CombinedModifier implements n_2 {
        public final n_2 outer;
        public final n_2 inner;

        CombinedModifier(n_2 outer, n_2 inner) {
            this.outer = outer;
            this.inner = inner;
        }

        @Override
        public Object a(Object initial, Function2<Object, ? super m_2, Object> operation) {
            return inner.a(outer.a(initial, operation), operation);
        }

        @Override
        public String toString() {
            return "[" + outer + ", " + inner + "]";
        }
    }

    /** then under its full name. */
    default n_2 then(n_2 other) {
        return d(other);
    }
}
