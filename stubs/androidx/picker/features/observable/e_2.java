// Stand-in for the SESL picker's plain value source (short name e_2): the value itself is held in {@code a}.
package androidx.picker.features.observable;

import kotlin.reflect.KProperty;

public class e_2 extends f_2 {
    public e_2() {
        super(null);
    }

    @Override
    public void a(Object value, KProperty<?> property) {
        a = value;
    }

    @Override
    public Object b(KProperty<?> property) {
        return a;
    }
}
