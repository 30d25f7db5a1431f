// Stand-in for the list library's short-named helper m0_2 (recyclerview widget internals), with
// the members the app calls: a kind, a target object, and the check-change callback x.
package androidx.recyclerview.widget;

import java.util.function.BiConsumer;

public class m0_2 {
    public final int kind;
    public Object a;

    public m0_2(int kind) {
        this.kind = kind;
    }

    public m0_2(int kind, Object a) {
        this.kind = kind;
        this.a = a;
    }

    /** Reports that an item's checked state changed; a BiConsumer target receives it. */
    @SuppressWarnings("unchecked")
    public void x(Object item, boolean checked) {
        if (a instanceof BiConsumer) {
            ((BiConsumer<Object, Boolean>) a).accept(item, checked);
        }
    }
}
