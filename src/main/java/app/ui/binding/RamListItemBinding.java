/*
 * Binds a layout whose root LinearLayout includes one ram_list_item layout, exposed as the child
 * binding ramListItem. The public constructor maps the views through BindingLayout.mapBindings
 * with the include table. The private constructor then links the child to this parent, clears the
 * root's tag, tags the root and requests the first rebind. A rebind is pending when this binding's
 * flag is nonzero or when the child reports pending work.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;

import core.BindingLayout;
import w6.m_2;

public final class RamListItemBinding
        extends AutoSettingBaseBinding {
    /**
     * The include table says that the view at index 0 holds one ram_list_item include, which lands
     * in slot 1 of the mapped array.
     */
    public static final m_2 INCLUDES;
    /**
     * Starts at -1, with all bits set, so a new instance counts as pending; every later write
     * stores 1.
     */
    public long dirtyFlags = -1L;
    public final AppItemBaseBinding ramListItem;

    static {
        INCLUDES = new m_2(2);
        INCLUDES.setIncludes(0, new String[]{"ram_list_item"}, new int[]{1}, new int[]{R.layout.ram_list_item});
    }

    public RamListItemBinding(View root) {
        // Maps the layout's views once and passes them on
        this(root, BindingLayout.mapBindings(root, 2, INCLUDES, null));
    }

    private RamListItemBinding(View root, Object[] objectArray) {
        super(0, root, null);
        ramListItem = (AppItemBaseBinding) objectArray[1];
        // Links the child back to this binding only when the include was found in the mapped
        // array.
        if (ramListItem != null) {
            ramListItem.containingBinding = this;
        }
        ((LinearLayout) objectArray[0]).setTag(null);
        setRootTag(root);
        // Runs the first binding pass during construction, which flushes the child before this
        // binding executes.
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Marks this binding's flags dirty first, then flushes the included binding and requests a rebind.
        ramListItem.executePendingBindings();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Falls through to the child, so a change that is waiting only in the included row still
        // counts as pending.
        if (ramListItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The included binding is flushed before this binding executes its own.
        ramListItem.executePendingBindings();
        executeBindings();
    }

}
