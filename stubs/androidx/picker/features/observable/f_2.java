// Stand-in for the SESL picker's observable value source (short name f_2): a read/write property over an
// observed object {@code a}; subclasses read it in b and write it in a. It also serves as a Kotlin property
// delegate (getValue/setValue).
package androidx.picker.features.observable;

import kotlin.reflect.KProperty;

public abstract class f_2 {
    public Object a;

    public f_2(Object observed) {
        a = observed;
    }

    /** Writes {@code value} into the observed object. */
    public abstract void a(Object value, KProperty<?> property);

    /** Reads the value from the observed object. */
    public abstract Object b(KProperty<?> property);

    @SuppressWarnings("unchecked")
    public final <V> V getValue(Object thisRef, KProperty<?> property) {
        return (V) b(property);
    }

    public final void setValue(Object thisRef, KProperty<?> property, Object value) {
        a(value, property);
    }
}
