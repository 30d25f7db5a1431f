/*
 * Abstract binding that only passes its three constructor arguments on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import k2.ViewDataBinding;

public abstract class PlaceholderBaseBinding extends ViewDataBinding
{
    public PlaceholderBaseBinding(int localFieldCount, View view, Object obj)
    {
        super(localFieldCount, view, obj);
    }
}
