/*
 * Base binding for an app row. It holds the name text, info text, icon and enclosing layout, each
 * final and set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class AppItemBindingBase extends ViewDataBinding {

    public static final int NONE;
    public final ImageView appIcon;
    public final TextView appInfo;
    public final RelativeLayout appLayout;
    public final TextView appName;

    static {
        NONE = 0;
    }

    /**
     * Arguments come in name, icon, layout, info order, which differs from the field order.
     */
    public AppItemBindingBase(DataBindingComponent dataBindingComponent, View view, TextView appName, ImageView appIcon, RelativeLayout appLayout, TextView appInfo) {
        super(0, view, dataBindingComponent);
        this.appName = appName;
        this.appIcon = appIcon;
        this.appLayout = appLayout;
        this.appInfo = appInfo;
    }
}
