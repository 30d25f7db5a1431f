/*
 * Releases a list of handles in one call. Kind 0 hands the whole list to
 * `ComposableTitleViewHolder.d`. Every other kind calls `dispose` on each element in list order,
 * so each element must be a `Disposable` or the cast throws.
 */
package androidx.picker.features.composable.title;

import java.util.ArrayList;
import java.util.Iterator;

import tasks.Disposable;

// Disposes a group of handles; the behaviour is selected by {@code a}.
public final class b_2 implements Disposable {
    /**
     * Selects the branch in `dispose`; only 0 differs, and 1, 2 and all other values behave the
     * same.
     */
    public final int a;
    public final ArrayList b;

    public b_2(ArrayList list, int kind) {
        this.a = kind;
        this.b = list;
    }

    @Override
    public final void dispose() {
        int kind = this.a;
        ArrayList arrayList = this.b;
        switch (kind) {
            case 0:
                ComposableTitleViewHolder.d(arrayList);
                return;
            case 1:
                // An exception from one element stops the loop, so the later elements are not
                // disposed.
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ((Disposable) it.next()).dispose();
                }
                return;
            case 2:
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    ((Disposable) it2.next()).dispose();
                }
                return;
            default:
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    ((Disposable) it3.next()).dispose();
                }
                return;
        }
    }
}
