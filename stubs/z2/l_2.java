// Stand-in for the empty Glance GlanceModifier (the companion, short name l_2; {@code a} is the instance).
package z2;

import kotlin.jvm.functions.Function2;

public final class l_2 implements n_2 {
    public static final l_2 a = new l_2();
    /** The instance under its long name. */
    public static final l_2 INSTANCE = a;

    private l_2() {
    }

    @Override
    public Object a(Object initial, Function2<Object, ? super m_2, Object> operation) {
        return initial;
    }

    @Override
    public n_2 d(n_2 other) {
        return other;
    }

    @Override
    public String toString() {
        return "GlanceModifier";
    }
}
