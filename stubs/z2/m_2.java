// Stand-in for Glance GlanceModifier.Element (short name m_2): one modifier element.
package z2;

import kotlin.jvm.functions.Function2;

public interface m_2 extends n_2 {
    @Override
    default Object a(Object initial, Function2<Object, ? super m_2, Object> operation) {
        return operation.invoke(initial, this);
    }
}
