/*
 * Binds a single view and uses a null context. The public constructor maps the root first; the
 * private one then keeps the first mapped entry, clears that entry's tag, tags the root and
 * requests a rebind.
 */
package app.ui.binding;

import android.view.View;

import databinding.BindingLayout;
import databinding.ComponentContext;

public final class SingleViewBinding extends BindingLayout
{
    public static final int bindingCount;
    public long dirtyFlags;
    
    public final View rootView;
    
    public SingleViewBinding(final View rootView) {
        // Calls mapBindings with 1 and two nulls; the private constructor reads only the first
        // slot of the result.
        this(rootView, BindingLayout.mapBindings(rootView, 1, null, null));
    }
    
    // The views are mapped before the super call and handed in here
    private SingleViewBinding(final View rootView, final Object[] bindings) {
        super(0, rootView, (ComponentContext)null);
        // Starts at -1, which is nonzero, but requestRebind at the end of the constructor
        // overwrites it with 1.
        this.dirtyFlags = -1L;
        this.rootView = (View)bindings[0];
        this.rootView.setTag((Object)null);
        // Uses the parameter, not the field, so the root passed in is the one that gets tagged.
        this.setRootTag(rootView);
        this.requestRebind();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return 0L != this.dirtyFlags;
        }
    }
    
    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.scheduleRebind();
    }
    
    static {
        bindingCount = 0;
    }
}
