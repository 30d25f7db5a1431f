/*
 * Binds a single ListView held in a final field and has no id table. Its dirtyFlags word stays 0,
 * so H0 reports false, until I0 sets 0x1 and calls L0; E0 clears it again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;

public final class ListViewBinding extends k2.g_2 {
    public long dirtyFlags;
    public final ListView listView;

    public ListViewBinding(k2.c_2 dataBindingComponent, View view, ListView appItemListView) {
        super(0, view, dataBindingComponent);
        this.listView = appItemListView;
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void I0() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        L0();
    }
}
