// Stand-in for Compose runtime's MutableVector (short name e_2; v is compose runtime's collection package): a
// growable array with add (b), size (c) and removeAt (k).
package v;

import java.util.Arrays;

public final class e_2 {
    public Object[] a;
    public int c;

    public e_2(Object[] content) {
        this.a = content;
        this.c = 0;
    }

    public final void b(Object element) {
        if (c == a.length) {
            a = Arrays.copyOf(a, Math.max(1, a.length * 2));
        }
        a[c++] = element;
    }

    public final Object k(int index) {
        Object removed = a[index];
        System.arraycopy(a, index + 1, a, index, c - index - 1);
        a[--c] = null;
        return removed;
    }
}
