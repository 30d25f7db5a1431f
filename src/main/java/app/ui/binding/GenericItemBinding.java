/*
 * Holds a root view for a list item and tracks pending work in one dirty bit: r0 raises it and
 * then calls u0, p0 reports it, and m0 clears it.
 */
package app.ui.binding;

import android.view.View;

public final class GenericItemBinding extends k2.g_2
{
    public static final int layoutId;
    public long dirtyFlags;

    static
    {
        layoutId = 0;
    }

    @Override
    public final void m0()
    {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean p0()
    {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void r0()
    {
        synchronized (this) {
            dirtyFlags = 0x01L;
        }
        u0();
    }

    /**
     * localFieldId and context are passed unchanged to the base constructor.
     */
    public GenericItemBinding(int localFieldId, View root, Object context)
    {
        super(localFieldId, root, context);
    }
}
